/*
 * Stand-in for the engine's functions of DetailFragment (native-lib is not part of this source
 * tree). It is no engine: it fills no detail rows, keeps the object the Java side selects (shared
 * with the list's stand-in) and the show/hide flag that the Java side toggles.
 */
#include <jni.h>

extern jlong aryama_selected_coord;
static jboolean show_flag = JNI_TRUE;

#define F(ret, name) JNIEXPORT ret JNICALL Java_com_vallaza_ARYamaNavi_DetailFragment_##name

F(jboolean, isNewProcessCpp)(JNIEnv *env, jobject thiz) { return JNI_FALSE; }
F(void, prepareExecCpp)(JNIEnv *env, jobject thiz, jlong prepare) {}
F(void, setStarDetailCpp)(JNIEnv *env, jobject thiz, jlong coord, jlong data) {}
F(jboolean, isPhotoMode)(JNIEnv *env, jobject thiz) { return JNI_FALSE; }
F(void, selectObjectCpp)(JNIEnv *env, jobject thiz, jlong coord, jlong data) { aryama_selected_coord = coord; }
F(jboolean, getShowFlagCpp)(JNIEnv *env, jobject thiz) { return show_flag; }
F(void, setCheckFlagCpp)(JNIEnv *env, jobject thiz) { show_flag = !show_flag; }
