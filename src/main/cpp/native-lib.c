/*
 * native-lib: the addresses the app talks to. They are fixed when the library is built,
 * from pom.xml's api.base and image.base (the server stand-in on this machine by default).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_belnebex_ground_utility_BaseActivity_baseURL(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, API_BASE);
}

JNIEXPORT jstring JNICALL Java_com_belnebex_ground_fragments_BaseFragment_baseURL(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, API_BASE);
}

JNIEXPORT jstring JNICALL Java_com_belnebex_ground_fragments_BaseFragment_teamURL(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, IMAGE_BASE);
}

JNIEXPORT jstring JNICALL Java_com_belnebex_ground_fragments_BaseFragment_imageURL(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, IMAGE_BASE);
}
