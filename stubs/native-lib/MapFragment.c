/*
 * Stand-in for the engine's side of MapFragment: no engine. It sets no marker, answers bearing 0
 * and keeps the map centre Java hands it (see keep.h).
 */
#include <jni.h>
#include <stdio.h>
#include "keep.h"

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_MapFragment_setMapCpp(JNIEnv *env, jobject self) {
}

JNIEXPORT jfloat JNICALL Java_com_vallaza_ARYamaNavi_MapFragment_getBearingCpp(JNIEnv *env, jobject self) {
    return 0.0f;
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_MapFragment_moveLocationCpp(JNIEnv *env, jobject self,
        jdouble latitude, jdouble longitude) {
    char value[64];
    snprintf(value, sizeof value, "%g,%g", latitude, longitude);
    keep(env, "MapFragment.moveLocationCpp", value);
}
