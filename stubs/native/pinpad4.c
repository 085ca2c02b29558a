/*
 * Plain stand-in for libpinpad4.so, the terminal's PIN pad, a secure device
 * that can't be had here. Keys live in numbered slots in this library's
 * static memory; DES is real, done with OpenSSL's libcrypto. Only the
 * natives the project's Java reaches are provided. DUKPT here is just a
 * stored 16-byte key used as two-key triple DES, with no per-transaction key
 * derivation. Traces go to stderr, never stdout.
 */
#define OPENSSL_SUPPRESS_DEPRECATED
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <openssl/des.h>

/* PinpadService's own constant values */
#define PIN_OK            0
#define PIN_ERROR_INDEX  -2
#define PIN_ERROR_MODE   -3
#define PIN_ERROR_NOKEY  -9
#define PIN_ERROR_LEN   -10
#define PIN_ERROR_NOINI -19
#define MAC_X99           1
#define PIN_DES_DECRYPT   0
#define PIN_DES_ENCRYPT   1

#define SLOTS 100

static unsigned char slot_key[SLOTS][8];
static int slot_used[SLOTS];
static unsigned char dukpt_key[16];
static unsigned char dukpt_ksn[10];
static int dukpt_used;

static jsize alen(JNIEnv *env, jbyteArray a)
{
    return a == NULL ? -1 : (*env)->GetArrayLength(env, a);
}

/* one DES block with an 8-byte key; enc is DES_ENCRYPT or DES_DECRYPT */
static void des1(const unsigned char *key, const unsigned char *in,
                 unsigned char *out, int enc)
{
    DES_cblock k, i, o;
    DES_key_schedule ks;

    memcpy(k, key, 8);
    memcpy(i, in, 8);
    DES_set_key_unchecked(&k, &ks);
    DES_ecb_encrypt(&i, &o, &ks, enc);
    memcpy(out, o, 8);
}

JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1PinpadInit(JNIEnv *env, jclass cls,
                                                      jstring path, jobject context)
{
    struct stat st;
    const char *p;
    int ret;

    (void)cls; (void)context;
    if (path == NULL)
        return PIN_ERROR_NOINI;
    p = (*env)->GetStringUTFChars(env, path, NULL);
    if (p == NULL)
        return PIN_ERROR_NOINI;
    ret = stat(p, &st) == 0 ? PIN_OK : PIN_ERROR_NOINI;
    fprintf(stderr, "pinpad stub: TP_PinpadInit(%s) -> %d\n", p, ret);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return ret;
}

JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1PinpadClose(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    memset(slot_key, 0, sizeof slot_key);
    memset(slot_used, 0, sizeof slot_used);
    memset(dukpt_key, 0, sizeof dukpt_key);
    memset(dukpt_ksn, 0, sizeof dukpt_ksn);
    dukpt_used = 0;
    fprintf(stderr, "pinpad stub: TP_PinpadClose, keys cleared\n");
    return PIN_OK;
}

JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1WriteMacKey(JNIEnv *env, jclass cls, jint index,
                                                       jbyteArray key, jint commMode, jint mkIndex)
{
    (void)cls; (void)commMode; (void)mkIndex;
    if (index < 0 || index >= SLOTS)
        return PIN_ERROR_INDEX;
    if (alen(env, key) != 8)
        return PIN_ERROR_LEN;
    (*env)->GetByteArrayRegion(env, key, 0, 8, (jbyte *)slot_key[index]);
    slot_used[index] = 1;
    fprintf(stderr, "pinpad stub: TP_WriteMacKey slot %d\n", (int)index);
    return PIN_OK;
}

/* MAC_X99: DES CBC-MAC, zero IV, data zero-padded to whole blocks
   (empty data counts as one zero block) */
JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1PinpadGetMac(JNIEnv *env, jclass cls, jint index,
                                                        jbyteArray data, jbyteArray out, jint mode)
{
    unsigned char mac[8] = {0}, blk[8];
    jsize n, off, i;

    (void)cls;
    if (index < 0 || index >= SLOTS)
        return PIN_ERROR_INDEX;
    if (mode != MAC_X99)
        return PIN_ERROR_MODE;
    n = alen(env, data);
    if (n < 0 || alen(env, out) < 8)
        return PIN_ERROR_LEN;
    if (!slot_used[index])
        return PIN_ERROR_NOKEY;
    off = 0;
    do {
        memset(blk, 0, 8);
        (*env)->GetByteArrayRegion(env, data, off, n - off < 8 ? n - off : 8, (jbyte *)blk);
        for (i = 0; i < 8; i++)
            blk[i] ^= mac[i];
        des1(slot_key[index], blk, mac, DES_ENCRYPT);
        off += 8;
    } while (off < n);
    (*env)->SetByteArrayRegion(env, out, 0, 8, (jbyte *)mac);
    fprintf(stderr, "pinpad stub: TP_PinpadGetMac slot %d, %d bytes\n", (int)index, (int)n);
    return PIN_OK;
}

JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1DesByKeyIndex(JNIEnv *env, jclass cls, jint index,
                                                         jbyteArray in, jbyteArray out, jint mode)
{
    unsigned char i8[8], o8[8];

    (void)cls;
    if (index < 0 || index >= SLOTS)
        return PIN_ERROR_INDEX;
    if (mode != PIN_DES_ENCRYPT && mode != PIN_DES_DECRYPT)
        return PIN_ERROR_MODE;
    if (alen(env, in) != 8 || alen(env, out) < 8)
        return PIN_ERROR_LEN;
    if (!slot_used[index])
        return PIN_ERROR_NOKEY;
    (*env)->GetByteArrayRegion(env, in, 0, 8, (jbyte *)i8);
    des1(slot_key[index], i8, o8, mode == PIN_DES_ENCRYPT ? DES_ENCRYPT : DES_DECRYPT);
    (*env)->SetByteArrayRegion(env, out, 0, 8, (jbyte *)o8);
    fprintf(stderr, "pinpad stub: TP_DesByKeyIndex slot %d, mode %d\n", (int)index, (int)mode);
    return PIN_OK;
}

JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1PinpadWriteDukptIPEK(JNIEnv *env, jclass cls,
                                                                jbyteArray ipek, jbyteArray ksn,
                                                                jint index, jint keyType, jint commMode)
{
    (void)cls; (void)keyType; (void)commMode;
    if (index < 0 || index >= SLOTS)
        return PIN_ERROR_INDEX;
    if (alen(env, ipek) != 16 || alen(env, ksn) != 10)
        return PIN_ERROR_LEN;
    (*env)->GetByteArrayRegion(env, ipek, 0, 16, (jbyte *)dukpt_key);
    (*env)->GetByteArrayRegion(env, ksn, 0, 10, (jbyte *)dukpt_ksn);
    dukpt_used = 1;
    fprintf(stderr, "pinpad stub: TP_PinpadWriteDukptIPEK index %d\n", (int)index);
    return PIN_OK;
}

/* one block of two-key triple DES (EDE: K1,K2,K1) under the stored key */
JNIEXPORT jint JNICALL
Java_com_zenridex_pinpad_PinpadService_TP_1PinpadDukptDes(JNIEnv *env, jclass cls,
                                                          jbyteArray in, jbyteArray out,
                                                          jbyteArray ksn, jint mode)
{
    DES_cblock k1, k2, i8, o8;
    DES_key_schedule ks1, ks2;

    (void)cls;
    if (mode != PIN_DES_ENCRYPT && mode != PIN_DES_DECRYPT)
        return PIN_ERROR_MODE;
    if (alen(env, in) != 8 || alen(env, out) < 8 || alen(env, ksn) < 10)
        return PIN_ERROR_LEN;
    if (!dukpt_used)
        return PIN_ERROR_NOKEY;
    memcpy(k1, dukpt_key, 8);
    memcpy(k2, dukpt_key + 8, 8);
    DES_set_key_unchecked(&k1, &ks1);
    DES_set_key_unchecked(&k2, &ks2);
    (*env)->GetByteArrayRegion(env, in, 0, 8, (jbyte *)i8);
    DES_ecb3_encrypt(&i8, &o8, &ks1, &ks2, &ks1,
                     mode == PIN_DES_ENCRYPT ? DES_ENCRYPT : DES_DECRYPT);
    (*env)->SetByteArrayRegion(env, out, 0, 8, (jbyte *)o8);
    (*env)->SetByteArrayRegion(env, ksn, 0, 10, (jbyte *)dukpt_ksn);
    fprintf(stderr, "pinpad stub: TP_PinpadDukptDes mode %d\n", (int)mode);
    return PIN_OK;
}
