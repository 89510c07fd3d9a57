/*
 * Stand-in for the device's EGL binding (com.google.android.gles_jni.EGLImpl), whose natives the
 * host lacks: its class set-up does nothing, so the GL views can be built. The host makes them no
 * surface, so their GL threads wait and draw nothing. Registered when native-lib loads.
 */
#include <jni.h>

static void nativeClassInit(JNIEnv *env, jclass clazz) {}

void standInEGLImpl(JNIEnv *env) {
    jclass loaderClass = (*env)->FindClass(env, "java/lang/ClassLoader");
    jmethodID system = (*env)->GetStaticMethodID(env, loaderClass, "getSystemClassLoader", "()Ljava/lang/ClassLoader;");
    jmethodID load = (*env)->GetMethodID(env, loaderClass, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
    jobject loader = (*env)->CallStaticObjectMethod(env, loaderClass, system);
    jclass egl = (jclass) (*env)->CallObjectMethod(env, loader, load,
            (*env)->NewStringUTF(env, "com.google.android.gles_jni.EGLImpl"));
    if ((*env)->ExceptionCheck(env) || egl == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    JNINativeMethod methods[] = {{"_nativeClassInit", "()V", (void *) nativeClassInit}};
    (*env)->RegisterNatives(env, egl, methods, 1);
    (*env)->ExceptionClear(env);
}
