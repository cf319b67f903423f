/*
 * Stand-in for the native library that com.xm.ark.encode.EncodeUtils loads (System.loadLibrary), which is not in
 * the tree. Plain: the en/decrypt functions hand their input back unchanged, the sign functions give a hex FNV-1a
 * digest of their inputs. build/prepare.sh compiles it into target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring identity(JNIEnv *env, jstring input) {
    return input;
}

static unsigned long long fnv(unsigned long long h, const char *s) {
    if (s == NULL) {
        return h;
    }
    for (; *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

static jstring digest(JNIEnv *env, unsigned long long seed, jstring method, jstring body, jlong ts) {
    unsigned long long h = seed;
    const char *m = method ? (*env)->GetStringUTFChars(env, method, NULL) : NULL;
    const char *b = body ? (*env)->GetStringUTFChars(env, body, NULL) : NULL;
    char tsText[32];
    char out[17];
    h = fnv(h, m);
    h = fnv(h, "|");
    h = fnv(h, b);
    snprintf(tsText, sizeof tsText, "|%lld", (long long) ts);
    h = fnv(h, tsText);
    if (m) (*env)->ReleaseStringUTFChars(env, method, m);
    if (b) (*env)->ReleaseStringUTFChars(env, body, b);
    snprintf(out, sizeof out, "%016llx", h);
    return (*env)->NewStringUTF(env, out);
}

#define PLAIN(name) JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_##name(JNIEnv *env, jclass cls, jstring input) { return identity(env, input); }
PLAIN(aEn1)
PLAIN(aDe1)
PLAIN(aEn2)
PLAIN(aDe2)
PLAIN(aEn3)
PLAIN(aDe3)
PLAIN(decryptByPublic)

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_signRequestBody(JNIEnv *env, jclass cls, jstring body) {
    return digest(env, 14695981039346656037ULL, NULL, body, 0);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_doSign(JNIEnv *env, jclass cls, jstring method, jstring body, jlong ts) {
    return digest(env, 14695981039346656037ULL, method, body, ts);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_doOpenSign(JNIEnv *env, jclass cls, jstring method, jstring body, jlong ts) {
    return digest(env, 1469598103934665603ULL, method, body, ts);
}
