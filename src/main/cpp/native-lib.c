/* The native library FireBaseInitializeApp loads at class initialisation. Nothing calls into it. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
