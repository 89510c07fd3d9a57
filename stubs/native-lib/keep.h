/*
 * Stand-in helper for the engine stand-in files: what Java hands a stand-in function is kept as the
 * system property "native-lib.<Class>.<method>", where the Java side (and the tests) can read it.
 */
#ifndef NATIVE_LIB_KEEP_H
#define NATIVE_LIB_KEEP_H
#include <jni.h>
#include <stdio.h>

static void keep(JNIEnv *env, const char *key, const char *value) {
    char name[160];
    snprintf(name, sizeof name, "native-lib.%s", key);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, sys, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, sys, set, (*env)->NewStringUTF(env, name),
            (*env)->NewStringUTF(env, value));
}

/* Counts the calls of one function and keeps the count. */
static void keepCount(JNIEnv *env, const char *key, int *count) {
    char value[32];
    snprintf(value, sizeof value, "%d", ++*count);
    keep(env, key, value);
}
#endif
