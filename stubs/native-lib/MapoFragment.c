/*
 * Stand-in for the engine's side of MapoFragment: no engine. It keeps the map centre Java hands it
 * (see keep.h).
 */
#include <jni.h>
#include <stdio.h>
#include "keep.h"

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_MapoFragment_moveLocationCpp(JNIEnv *env, jobject self,
        jdouble latitude, jdouble longitude) {
    char value[64];
    snprintf(value, sizeof value, "%g,%g", latitude, longitude);
    keep(env, "MapoFragment.moveLocationCpp", value);
}
