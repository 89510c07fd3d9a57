/*
 * Stand-in for the engine's side of ARYamaNaviFragment: no engine. Each function keeps what Java
 * hands it, or how often it was called (see keep.h).
 */
#include <jni.h>
#include "keep.h"

#define FRAGMENT(name) Java_com_vallaza_ARYamaNavi_ARYamaNaviFragment_##name

JNIEXPORT void JNICALL FRAGMENT(startGyroCpp)(JNIEnv *env, jobject self) {
    static int count;
    keepCount(env, "ARYamaNaviFragment.startGyroCpp", &count);
}

JNIEXPORT void JNICALL FRAGMENT(openStillCpp)(JNIEnv *env, jobject self) {
    static int count;
    keepCount(env, "ARYamaNaviFragment.openStillCpp", &count);
}

JNIEXPORT void JNICALL FRAGMENT(fwdButtonTappedCpp)(JNIEnv *env, jobject self) {
    static int count;
    keepCount(env, "ARYamaNaviFragment.fwdButtonTappedCpp", &count);
}

JNIEXPORT void JNICALL FRAGMENT(revButtonTappedCpp)(JNIEnv *env, jobject self) {
    static int count;
    keepCount(env, "ARYamaNaviFragment.revButtonTappedCpp", &count);
}

JNIEXPORT void JNICALL FRAGMENT(setFloatPreferenceCpp)(JNIEnv *env, jobject self, jstring key, jfloat value) {
    char text[256], name[140];
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    snprintf(text, sizeof text, "%s=%g", k, value);
    snprintf(name, sizeof name, "ARYamaNaviFragment.setFloatPreferenceCpp.%s", k);
    (*env)->ReleaseStringUTFChars(env, key, k);
    keep(env, "ARYamaNaviFragment.setFloatPreferenceCpp", text);
    keep(env, name, text); /* and under its key, as the engine keeps each setting */
}
