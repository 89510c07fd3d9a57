/*
 * Stand-in for the engine's functions of ARYamaNaviActivity (native-lib is not part of this source
 * tree): the engine's notifications have no engine to reach, so they are taken and dropped.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_ARYamaNaviActivity_setNotificationCpp(
        JNIEnv *env, jobject thiz, jstring name, jobjectArray args) {
}
