/*
 * Stand-in for the engine's UI layer (GLUISurfaceView): no engine, nothing is drawn. The layer size
 * is kept (see keep.h).
 */
#include <jni.h>
#include "keep.h"

#define UI(name) Java_com_vallaza_ARYamaNavi_GLUISurfaceView_##name

JNIEXPORT void JNICALL UI(initLayerCpp)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL UI(drawLayerCpp)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL UI(destroyLayerCpp)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL UI(getRenderBufferCpp)(JNIEnv *env, jobject self, jintArray array, jint width, jint height) {}

JNIEXPORT void JNICALL UI(setLayerSizeCpp)(JNIEnv *env, jobject self, jint width, jint height) {
    char value[32];
    snprintf(value, sizeof value, "%d,%d", width, height);
    keep(env, "GLUISurfaceView.setLayerSizeCpp", value);
}
