/*
 * Native library "keys": GetApi() of the classes that declare it. It returns the key that the
 * app shares with its server, read at run time from the setting named in the README (system
 * property bellezo.api.key, else environment variable BELLEZO_API_KEY); no key is written here.
 */
#include <jni.h>
#include <stdlib.h>

static jstring api_key(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "bellezo.api.key"));
    if (value == NULL) {
        const char *from_env = getenv("BELLEZO_API_KEY");
        value = (*env)->NewStringUTF(env, from_env == NULL ? "" : from_env);
    }
    return value;
}

JNIEXPORT jstring JNICALL
Java_app_bellezo_livestreaming_user_LoginActivity_GetApi(JNIEnv *env, jobject thiz) {
    return api_key(env);
}

JNIEXPORT jstring JNICALL
Java_app_bellezo_livestreaming_user_ForgotPasswordActivity_GetApi(JNIEnv *env, jobject thiz) {
    return api_key(env);
}

JNIEXPORT jstring JNICALL
Java_app_bellezo_livestreaming_content_DownloadableVideoContentAdapter_GetApi(JNIEnv *env, jobject thiz) {
    return api_key(env);
}

JNIEXPORT jstring JNICALL
Java_app_bellezo_livestreaming_utils_AesEncryption_GetApi(JNIEnv *env, jclass cls) {
    return api_key(env);
}
