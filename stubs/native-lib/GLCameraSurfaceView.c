/* Stand-in for the engine's functions of GLCameraSurfaceView: the frame time, view size and orientation are not used. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraSurfaceView_setFrameTimeCpp(JNIEnv *env, jobject self,
        jlong frameTime) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraSurfaceView_setCameraViewCpp(JNIEnv *env, jobject self,
        jfloat width, jfloat height, jfloat aspect) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_GLCameraSurfaceView_setCameraOrientationCpp(JNIEnv *env,
        jobject self, jint rot, jint offset) {
}
