/*
 * Stand-in for the engine's functions of ExListFragment (native-lib is not part of this source
 * tree). It is no engine: its table is the object list that the Java side hands it (getTableCpp),
 * one row per object, named by its number, narrowed by the filter text the Java side hands it;
 * rows keep the order they were handed in; the top table and the child tables are empty, and the
 * selection is what the Java side selected.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

jlong aryama_selected_coord = 0;

static jlong *objects = NULL;
static int object_num = 0;
static jlong object_data = 0;
static int *rows = NULL;
static int row_num = 0;
static char filter[256] = "";

static void row_title(int object, char *buf, size_t size) {
    snprintf(buf, size, "%lld", (long long) objects[object]);
}

static void make_rows(void) {
    char title[32];
    free(rows);
    rows = malloc(sizeof(int) * (object_num > 0 ? object_num : 1));
    row_num = 0;
    for (int i = 0; i < object_num; i++) {
        row_title(i, title, sizeof title);
        if (filter[0] == '\0' || strstr(title, filter) != NULL) {
            rows[row_num++] = i;
        }
    }
}

static jobjectArray strings(JNIEnv *env, int n, const char **values) {
    jobjectArray array = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) {
        (*env)->SetObjectArrayElement(env, array, i, (*env)->NewStringUTF(env, values[i]));
    }
    return array;
}

#define F(ret, name) JNIEXPORT ret JNICALL Java_com_vallaza_ARYamaNavi_ExListFragment_##name

F(jint, getTopNumCpp)(JNIEnv *env, jobject thiz) { return 0; }
F(jlong, getTopDataCpp)(JNIEnv *env, jobject thiz, jint index) { return 0; }
F(jlong, getTopDelegateCpp)(JNIEnv *env, jobject thiz, jint index) { return 0; }
F(jint, getTopTypeCpp)(JNIEnv *env, jobject thiz, jint index) { return 0; }
F(jobjectArray, getTopTableCpp)(JNIEnv *env, jobject thiz, jint index) { return strings(env, 0, NULL); }
F(jstring, getTopTitleCpp)(JNIEnv *env, jobject thiz, jint index) { return (*env)->NewStringUTF(env, ""); }
F(void, createTopTableCpp)(JNIEnv *env, jobject thiz) {}
F(jint, getSelectedTopCpp)(JNIEnv *env, jobject thiz) { return -1; }

F(void, createSortedTableCpp)(JNIEnv *env, jobject thiz, jint sort) {
    make_rows();
}

F(jint, getSelectedChildCpp)(JNIEnv *env, jobject thiz) { return -1; }

F(jint, getSelectedItemCpp)(JNIEnv *env, jobject thiz) {
    for (int i = 0; i < row_num; i++) {
        if (aryama_selected_coord != 0 && objects[rows[i]] == aryama_selected_coord) return i;
    }
    return -1;
}

F(void, clearTableCpp)(JNIEnv *env, jobject thiz) { row_num = 0; }

F(void, createFilteredTableCpp)(JNIEnv *env, jobject thiz, jstring text) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    snprintf(filter, sizeof filter, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    make_rows();
}

F(jint, getItemNumCpp)(JNIEnv *env, jobject thiz) { return row_num; }
F(jint, getChildNumCpp)(JNIEnv *env, jobject thiz, jint index) { return 0; }

F(void, getTableCpp)(JNIEnv *env, jobject thiz, jlongArray list, jlong start) {
    free(objects);
    objects = NULL;
    object_num = list == NULL ? 0 : (*env)->GetArrayLength(env, list);
    if (object_num > 0) {
        objects = malloc(sizeof(jlong) * object_num);
        (*env)->GetLongArrayRegion(env, list, 0, object_num, objects);
    }
    object_data = start;
    make_rows();
}

/* Every row is an object (ItemType.Object). */
F(jint, getItemTypeCpp)(JNIEnv *env, jobject thiz, jint index) { return 1; }

F(jobjectArray, getItemTableCpp)(JNIEnv *env, jobject thiz, jint index) {
    char title[32];
    row_title(rows[index], title, sizeof title);
    const char *table[] = {title, "", "", "", "-16777216"};
    return strings(env, 5, table);
}

F(jobjectArray, getChildTableCpp)(JNIEnv *env, jobject thiz, jint group, jint child) { return strings(env, 0, NULL); }
F(jlong, getItemDataCpp)(JNIEnv *env, jobject thiz, jint index) { return object_data; }
F(jlong, getChildDataCpp)(JNIEnv *env, jobject thiz, jint group, jint child) { return 0; }
F(jlong, getItemDelegateCpp)(JNIEnv *env, jobject thiz, jint index) { return objects[rows[index]]; }
F(jlong, getChildDelegateCpp)(JNIEnv *env, jobject thiz, jint group, jint child) { return 0; }
F(jlongArray, getChildArrayCpp)(JNIEnv *env, jobject thiz, jint index) { return (*env)->NewLongArray(env, 0); }

F(void, selectObjectCpp)(JNIEnv *env, jobject thiz, jlong coord, jlong data) { aryama_selected_coord = coord; }

F(jboolean, getTargetLockCpp)(JNIEnv *env, jobject thiz) { return JNI_FALSE; }
F(jint, getSelectedObjectSortTypeCpp)(JNIEnv *env, jobject thiz) { return 0; }
F(jboolean, isNewProcessCpp)(JNIEnv *env, jobject thiz) { return JNI_FALSE; }
