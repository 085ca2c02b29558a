/*
 * Plain stand-in for libtp_emv3.4.so, the terminal's EMV card kernel, which
 * needs card hardware that can't be had here. Only the natives the project's
 * Java reaches (EmvService.Open -> Emv_Init, Emv_SetEnv) are provided.
 * Traces go to stderr, never stdout.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

static char emv_locale[64];

JNIEXPORT jint JNICALL
Java_com_zenridex_emv_EmvService_Emv_1Init(JNIEnv *env, jclass cls, jstring dir)
{
    struct stat st;
    const char *path;
    int ok;

    (void)cls;
    if (dir == NULL)
        return -1;
    path = (*env)->GetStringUTFChars(env, dir, NULL);
    if (path == NULL)
        return -1;
    ok = stat(path, &st) == 0 && S_ISDIR(st.st_mode);
    fprintf(stderr, "tp_emv stub: Emv_Init(%s) -> %d\n", path, ok ? 0 : -1);
    (*env)->ReleaseStringUTFChars(env, dir, path);
    return ok ? 0 : -1;
}

JNIEXPORT void JNICALL
Java_com_zenridex_emv_EmvService_Emv_1SetEnv(JNIEnv *env, jclass cls, jstring locale)
{
    const char *s;

    (void)cls;
    emv_locale[0] = '\0';
    if (locale != NULL) {
        s = (*env)->GetStringUTFChars(env, locale, NULL);
        if (s != NULL) {
            snprintf(emv_locale, sizeof emv_locale, "%s", s);
            (*env)->ReleaseStringUTFChars(env, locale, s);
        }
    }
    fprintf(stderr, "tp_emv stub: Emv_SetEnv(%s)\n", emv_locale);
}
