/* Stand-in for the engine's functions of armain and armain.cameraView: photo adjustment does nothing, filter types are 0. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_armain_adjustPhoto(JNIEnv *env, jobject self) {
}

JNIEXPORT jint JNICALL Java_com_vallaza_ARYamaNavi_armain_getDefaultFilterType(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_vallaza_ARYamaNavi_armain_getFilterBase(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_vallaza_ARYamaNavi_armain_getFilterType(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_armain_00024cameraView_adjustPhoto(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_armain_00024cameraView_adjustPhotoMain(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_armain_00024cameraView_setCvImageView(JNIEnv *env, jobject self,
        jint index, jobject imageView) {
}
