/*
 * Stand-in for the app's native engine, native-lib, which is not part of this source tree.
 * It is no engine: each JNI function returns a neutral value, or keeps just what the Java side
 * hands it, so that the Java and Kotlin code around the engine can run. Built by the pom with gcc.
 */
#include <jni.h>

void standInEGLImpl(JNIEnv *env);
void standInGLImpl(JNIEnv *env);

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) {
        standInEGLImpl(env);
        standInGLImpl(env);
    }
    return JNI_VERSION_1_6;
}
