/*
 * Plain stand-in for libemv_device3.2.so, the terminal's device layer under
 * the EMV kernel, whose hardware can't be had here. Only the natives the
 * project's Java reaches (EmvService.deviceOpen/deviceClose) are provided.
 * Traces go to stderr, never stdout.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL
Java_com_zenridex_emv_EmvService_Device_1Open(JNIEnv *env, jclass cls, jobject context)
{
    (void)env; (void)cls; (void)context;
    fprintf(stderr, "emv_device stub: Device_Open -> 0\n");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_zenridex_emv_EmvService_Device_1Close(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    fprintf(stderr, "emv_device stub: Device_Close -> 0\n");
    return 0;
}
