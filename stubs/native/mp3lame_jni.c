/*
 * Stand-in for the app's "mp3lame" JNI library (LAME built for Android), which
 * com.sylaren.soundrecord.recorder.audiomp3.Mp3Encoder loads. The same four natives, on Debian's
 * libmp3lame: init(channel, inSampleRate, outSampleRate, outBitrate kbps, quality 0..9),
 * encode(left, right, samples per channel, mp3buf) and flush(mp3buf) return the number of MP3
 * bytes written to mp3buf (negative: LAME's error, or -1 before init), close() frees the encoder.
 * One encoder at a time, as the static Java methods imply.
 */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame;

JNIEXPORT void JNICALL
Java_com_sylaren_soundrecord_recorder_audiomp3_Mp3Encoder_init(JNIEnv *env, jclass cls, jint channel,
        jint inSampleRate, jint outSampleRate, jint outBitrate, jint quality)
{
    if (lame != NULL) {
        lame_close(lame);
    }
    lame = lame_init();
    if (lame == NULL) {
        return;
    }
    lame_set_num_channels(lame, channel);
    lame_set_in_samplerate(lame, inSampleRate);
    lame_set_out_samplerate(lame, outSampleRate);
    lame_set_brate(lame, outBitrate);
    lame_set_quality(lame, quality);
    if (lame_init_params(lame) < 0) {
        lame_close(lame);
        lame = NULL;
    }
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_recorder_audiomp3_Mp3Encoder_encode(JNIEnv *env, jclass cls, jshortArray left,
        jshortArray right, jint samples, jbyteArray mp3buf)
{
    if (lame == NULL || left == NULL || mp3buf == NULL) {
        return -1;
    }
    /* never read past the arrays the caller passed */
    jsize n = (*env)->GetArrayLength(env, left);
    if (right != NULL && (*env)->GetArrayLength(env, right) < n) {
        n = (*env)->GetArrayLength(env, right);
    }
    if (samples > n) {
        samples = n;
    }
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jshort *l = (*env)->GetShortArrayElements(env, left, NULL);
    jshort *r = right != NULL ? (*env)->GetShortArrayElements(env, right, NULL) : NULL;
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int written = lame_encode_buffer(lame, l, r != NULL ? r : l, samples, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    if (r != NULL) {
        (*env)->ReleaseShortArrayElements(env, right, r, JNI_ABORT);
    }
    (*env)->ReleaseShortArrayElements(env, left, l, JNI_ABORT);
    return written;
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_recorder_audiomp3_Mp3Encoder_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf)
{
    if (lame == NULL || mp3buf == NULL) {
        return -1;
    }
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int written = lame_encode_flush(lame, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return written;
}

JNIEXPORT void JNICALL
Java_com_sylaren_soundrecord_recorder_audiomp3_Mp3Encoder_close(JNIEnv *env, jclass cls)
{
    if (lame != NULL) {
        lame_close(lame);
        lame = NULL;
    }
}
