/*
 * Stand-in for the app's native engine, native-lib, which is not part of this source tree.
 * It is no engine: each JNI function returns a neutral value, or keeps just what the Java side
 * hands it, so that the Java and Kotlin code around the engine can run. Built by the pom with gcc.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
