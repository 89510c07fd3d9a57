/*
 * Stand-in for the engine's side of ARYama (the bridge): no engine. Each function keeps what Java
 * hands it (see keep.h) and returns nothing.
 */
#include <jni.h>
#include "keep.h"

#define ARYAMA(name) Java_com_vallaza_ARYamaNavi_ARYama_##name

static void keepFloats(JNIEnv *env, const char *key, int n, const double *v) {
    char value[256];
    int at = 0;
    for (int i = 0; i < n && at < (int) sizeof value; i++)
        at += snprintf(value + at, sizeof value - at, i ? ",%g" : "%g", v[i]);
    keep(env, key, value);
}

static void keepLocation(JNIEnv *env, const char *key, jdouble la, jdouble lo, jdouble al, jstring message) {
    const char *text = message ? (*env)->GetStringUTFChars(env, message, NULL) : "";
    char value[512];
    snprintf(value, sizeof value, "%g,%g,%g,%s", la, lo, al, text);
    if (message) (*env)->ReleaseStringUTFChars(env, message, text);
    keep(env, key, value);
}

JNIEXPORT void JNICALL ARYAMA(setReadDataCpp)(JNIEnv *env, jobject self, jobject obj, jbyteArray bytes) {
    char value[32];
    snprintf(value, sizeof value, "%d", bytes ? (int) (*env)->GetArrayLength(env, bytes) : -1);
    keep(env, "ARYama.setReadDataCpp", value);
}

JNIEXPORT void JNICALL ARYAMA(setTargetLocationCpp)(JNIEnv *env, jobject self, jdouble la, jdouble lo, jdouble al, jstring message, jboolean taping) {
    keepLocation(env, "ARYama.setTargetLocationCpp", la, lo, al, message);
}

JNIEXPORT void JNICALL ARYAMA(setIntentLocationCpp)(JNIEnv *env, jobject self, jdouble la, jdouble lo, jdouble al, jstring message, jboolean taping) {
    keepLocation(env, "ARYama.setIntentLocationCpp", la, lo, al, message);
}

JNIEXPORT void JNICALL ARYAMA(setPhotoLocationCpp)(JNIEnv *env, jobject self, jdouble la, jdouble lo, jdouble al, jboolean view, jstring message) {
    keepLocation(env, "ARYama.setPhotoLocationCpp", la, lo, al, message);
}

JNIEXPORT void JNICALL ARYAMA(setLocationCpp)(JNIEnv *env, jobject self, jdouble la, jdouble lo, jdouble al, jstring message) {
    keepLocation(env, "ARYama.setLocationCpp", la, lo, al, message);
}

JNIEXPORT void JNICALL ARYAMA(updateCpp)(JNIEnv *env, jobject self, jdouble time) {
    double v[] = {time};
    keepFloats(env, "ARYama.updateCpp", 1, v);
}

JNIEXPORT void JNICALL ARYAMA(tapGestureCpp)(JNIEnv *env, jobject self, jfloat x, jfloat y) {
    double v[] = {x, y};
    keepFloats(env, "ARYama.tapGestureCpp", 2, v);
}

JNIEXPORT void JNICALL ARYAMA(setRotateCpp)(JNIEnv *env, jobject self, jfloat angle, jfloat x, jfloat y) {
    double v[] = {angle, x, y};
    keepFloats(env, "ARYama.setRotateCpp", 3, v);
}

JNIEXPORT void JNICALL ARYAMA(setZoomCpp)(JNIEnv *env, jobject self, jfloat zoom, jfloat x, jfloat y) {
    double v[] = {zoom, x, y};
    keepFloats(env, "ARYama.setZoomCpp", 3, v);
}

JNIEXPORT void JNICALL ARYAMA(handleEndGestureCpp)(JNIEnv *env, jobject self) {
    static int count;
    keepCount(env, "ARYama.handleEndGestureCpp", &count);
}

JNIEXPORT void JNICALL ARYAMA(handlePanGestureCpp)(JNIEnv *env, jobject self, jfloat firstX, jfloat firstY, jfloat x, jfloat y, jfloat deltaX, jfloat deltaY, jint stateNum, jint fingers) {
    double v[] = {firstX, firstY, x, y, deltaX, deltaY, stateNum, fingers};
    keepFloats(env, "ARYama.handlePanGestureCpp", 8, v);
}
