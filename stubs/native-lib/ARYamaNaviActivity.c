/*
 * Stand-in for the engine's side of ARYamaNaviActivity: no engine. setNotificationCpp keeps the
 * notification's name and arguments (see keep.h).
 */
#include <jni.h>
#include <string.h>
#include "keep.h"

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_ARYamaNaviActivity_setNotificationCpp(JNIEnv *env, jobject self, jstring name, jobjectArray args) {
    char value[1024];
    const char *text = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(value, sizeof value, "%s", text);
    (*env)->ReleaseStringUTFChars(env, name, text);
    jsize n = args ? (*env)->GetArrayLength(env, args) : 0;
    for (jsize i = 0; i < n; i++) {
        jstring arg = (jstring) (*env)->GetObjectArrayElement(env, args, i);
        const char *a = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "";
        size_t at = strlen(value);
        snprintf(value + at, sizeof value - at, ",%s", a);
        if (arg) (*env)->ReleaseStringUTFChars(env, arg, a);
    }
    keep(env, "ARYamaNaviActivity.setNotificationCpp", value);
}
