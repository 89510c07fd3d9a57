/* Stand-in for the engine's functions of ImageUtility: no YUV conversion is done, the output buffer is left as Java gave it. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_ImageUtility_Yuv2BmpCheckCpp(JNIEnv *env, jobject self,
        jobject yBuf, jobject outBuf, jint outputSize) {
}

JNIEXPORT void JNICALL Java_com_vallaza_ARYamaNavi_ImageUtility_Yuv2BmpCpp(JNIEnv *env, jobject self, jint target,
        jobject src, jbyteArray dst, jint offset, jint width, jint height, jint clipPadding0, jint clipPadding1,
        jint blocksize, jint skipline) {
}
