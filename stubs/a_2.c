/* Stand-in for the native library behind a_2 (liba_2.so), which can't be had here. Both a(name)
 * and b() answer the lock level: the Java system property a2.lockLevel, 0 when it is unset. */
#include <jni.h>
#include <stdlib.h>

static jint lockLevel(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                   (*env)->NewStringUTF(env, "a2.lockLevel"));
    if (value == NULL) {
        return 0;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    jint level = atoi(text);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return level;
}

JNIEXPORT jint JNICALL Java_com_callatra_caichedazz_nearme_gamecenter_a_12_a(JNIEnv *env, jclass cls, jstring name) {
    return lockLevel(env);
}

JNIEXPORT jint JNICALL Java_com_callatra_caichedazz_nearme_gamecenter_a_12_b(JNIEnv *env, jclass cls) {
    return lockLevel(env);
}
