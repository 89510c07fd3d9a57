/* Stand-in for the engine's functions of GLCameraRenderer: the camera texture is not drawn, each call does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraRenderer_lockSurfaceTextureCpp(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraRenderer_setSurfaceTextureCpp(JNIEnv *env, jobject self,
        jint texture) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraRenderer_unlockSurfaceTextureCpp(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraRenderer_cameraUpdatedCpp(JNIEnv *env, jobject self) {
}
