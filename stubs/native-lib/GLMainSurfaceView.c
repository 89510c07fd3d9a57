/*
 * Stand-in for the engine's main layer (GLMainSurfaceView and its GLKTexture): no engine, nothing
 * is drawn. The layer size is kept (see keep.h); the photo mode is off.
 */
#include <jni.h>
#include "keep.h"

#define MAIN(name) Java_com_vallaza_ARYamaNavi_GLMainSurfaceView_##name

JNIEXPORT void JNICALL MAIN(initLayerCpp)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL MAIN(drawLayerCpp)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL MAIN(destroyLayerCpp)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL MAIN(photoRenderCpp0)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL MAIN(photoRenderCpp1)(JNIEnv *env, jobject self) {}
JNIEXPORT jboolean JNICALL MAIN(is360PhotoModeCpp)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT void JNICALL MAIN(getRenderBufferCpp)(JNIEnv *env, jobject self, jintArray array, jint width, jint height) {}

JNIEXPORT void JNICALL MAIN(setLayerSizeCpp)(JNIEnv *env, jobject self, jint width, jint height) {
    char value[32];
    snprintf(value, sizeof value, "%d,%d", width, height);
    keep(env, "GLMainSurfaceView.setLayerSizeCpp", value);
}

JNIEXPORT void JNICALL MAIN(00024GLKTexture_addTexture)(JNIEnv *env, jobject self, jlong addr) {}
JNIEXPORT void JNICALL MAIN(00024GLKTexture_createTexture)(JNIEnv *env, jobject self, jlong addr) {}
