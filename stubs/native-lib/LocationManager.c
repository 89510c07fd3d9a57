/*
 * Stand-in for the engine's side of LocationManager: no engine. setGPSLocationCpp keeps the fix and
 * place name Java hands it (see keep.h); getGeoidH answers a geoid height of 0 m.
 */
#include <jni.h>
#include <stdio.h>
#include "keep.h"

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_LocationManager_setGPSLocationCpp(JNIEnv *env, jobject self,
        jdouble latitude, jdouble longitude, jdouble altitude, jstring provider) {
    const char *text = provider ? (*env)->GetStringUTFChars(env, provider, NULL) : "";
    char value[512];
    snprintf(value, sizeof value, "%g,%g,%g,%s", latitude, longitude, altitude, text);
    if (provider) (*env)->ReleaseStringUTFChars(env, provider, text);
    keep(env, "LocationManager.setGPSLocationCpp", value);
}

JNIEXPORT jfloat JNICALL Java_com_vallaza_ARYamaNavi_LocationManager_getGeoidH(JNIEnv *env, jobject self,
        jdouble latitude, jdouble longitude) {
    return 0.0f;
}
