/*
 * Stand-in for the app's "cutlib" JNI library behind com.sylaren.soundrecord.cutter.ICutter (loaded
 * after "ffmpeg"). The natives the app calls, built from their callers (CutterService, AudioCutter,
 * MergeActivity, MediaUtils), on libffmpeg.so (ffmpeg_core.c):
 *   cutAudioSlide(src, out, start, end, bitrate, sampleRate, codec, volume)
 *   cutSharedAudioSlide(src, out, start, end, bitrate, sampleRate, codec)
 *       keep [start, end] of src (times: seconds as Java float strings, "12.5").
 *   cutSharedAudioMiddle / cutAudioMiddle(src, out, start, end, bitrate, sampleRate, codec, unused, volume)
 *       drop [start, end] of src, keep what is before and after it.
 *   concatFiles(listFile, out, start, end, bitrate, sampleRate, codec)
 *       join the files of an ffmpeg concat list ("file '<path>'" lines); start/end are not used.
 *   mergerToMp3(inputs[], out, filterGraph, count, sampleRate, bitrate)
 *       the inputs through an ffmpeg -filter_complex graph ([0]atrim=...[a1];...concat=n=N:v=0:a=1),
 *       or joined in order when the graph is empty.
 *   nativeGetAudioInfo / nativeGetVideoInfo(path) -> "Duration=<ms>,AudioCodec=...,AudioSampleRate=...,
 *       AudioBitrate=..." (MediaUtils.parseMediaInfo splits it at ',' and '='), null if unreadable.
 * bitrate: "128k" or bits per second; sampleRate: Hz; codec: the source's codec (the output's codec
 * follows out's extension instead); volume: a factor ("0.5"), null for unchanged. The cuts return 0,
 * or a negative FFmpeg error code (-61 ENODATA: nothing in the range; 230: disk full), and report the
 * output time encoded so far in milliseconds to the Java static ICutter.onProgressCallback(long).
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "ffmpeg_core.h"

#define ERROR_BAD_ARGUMENT (-22) /* AVERROR(EINVAL) */

typedef struct {
    JNIEnv *env;
    jclass cls;
    jmethodID method;
} Progress;

static void on_progress(void *opaque, int64_t out_ms)
{
    Progress *p = opaque;
    if (p->method == NULL) {
        return;
    }
    (*p->env)->CallStaticVoidMethod(p->env, p->cls, p->method, (jlong) out_ms);
    if ((*p->env)->ExceptionCheck(p->env)) {
        /* progress is only shown: a failing callback stops the reports, not the cut */
        (*p->env)->ExceptionDescribe(p->env);
        (*p->env)->ExceptionClear(p->env);
        p->method = NULL;
    }
}

static Progress progress_of(JNIEnv *env, jclass cls)
{
    Progress p = {env, cls, (*env)->GetStaticMethodID(env, cls, "onProgressCallback", "(J)V")};
    if (p.method == NULL) {
        (*env)->ExceptionClear(env);
    }
    return p;
}

/* malloc'd UTF-8 copy of s, NULL for null */
static char *utf(JNIEnv *env, jstring s)
{
    if (s == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = chars != NULL ? strdup(chars) : NULL;
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return copy;
}

/* A decimal number as Java prints it ("12.5", "1.0E-4"), read without the C locale; NAN if none. */
static double number(const char *s)
{
    double v = 0, scale = 1;
    int sign = 1, digits = 0;
    if (s == NULL) {
        return NAN;
    }
    while (*s == ' ') {
        s++;
    }
    if (*s == '-' || *s == '+') {
        sign = *s++ == '-' ? -1 : 1;
    }
    for (; *s >= '0' && *s <= '9'; s++, digits++) {
        v = v * 10 + (*s - '0');
    }
    if (*s == '.') {
        for (s++; *s >= '0' && *s <= '9'; s++, digits++) {
            v += (*s - '0') * (scale /= 10);
        }
    }
    if (digits == 0) {
        return NAN;
    }
    if (*s == 'e' || *s == 'E') {
        v *= pow(10, strtol(s + 1, NULL, 10));
    }
    return sign * v;
}

/* seconds -> microseconds, or -1 when s is not a number */
static int64_t micros(const char *s)
{
    double v = number(s);
    return isnan(v) ? -1 : (int64_t) llround(fmax(v, 0) * 1e6);
}

/* "128k", "1M" or plain bits per second; 0 when not given */
static int64_t bits(const char *s)
{
    double v = number(s);
    if (isnan(v) || v <= 0) {
        return 0;
    }
    const char *end = s + strlen(s);
    char unit = end > s ? end[-1] : 0;
    return (int64_t) (v * (unit == 'k' || unit == 'K' ? 1e3 : unit == 'M' || unit == 'm' ? 1e6 : 1));
}

/* appends ",volume=volume=<factor as a ratio>" to graph when volume is a number other than 1 */
static void add_volume(char *graph, size_t size, const char *volume)
{
    double v = number(volume);
    if (!isnan(v) && v >= 0 && v != 1) {
        snprintf(graph + strlen(graph), size - strlen(graph), ",volume=volume=%lld/1000000", llround(v * 1e6));
    }
}

static int run(JNIEnv *env, jclass cls, const cut_input *inputs, int n, const char *graph, jstring out,
               jstring sample_rate, jstring bitrate)
{
    char *out_path = utf(env, out), *rate = utf(env, sample_rate), *rate_bits = utf(env, bitrate);
    Progress p = progress_of(env, cls);
    double hz = number(rate);
    int ret = out_path == NULL ? ERROR_BAD_ARGUMENT
            : cut_run(inputs, n, graph, out_path, isnan(hz) ? 0 : (int) hz, bits(rate_bits), on_progress, &p);
    free(out_path);
    free(rate);
    free(rate_bits);
    return ret;
}

/* keep [start, end] */
static jint slide(JNIEnv *env, jclass cls, jstring path, jstring out, jstring start, jstring end, jstring bitrate,
                  jstring sample_rate, jstring volume)
{
    char *src = utf(env, path), *s = utf(env, start), *e = utf(env, end), *vol = utf(env, volume);
    char graph[256];
    int64_t from = micros(s), to = micros(e);
    cut_input in = {src, from};
    int ret = ERROR_BAD_ARGUMENT;

    snprintf(graph, sizeof(graph), "[0]atrim=start=%lldus", (long long) (from > 0 ? from : 0));
    if (to >= 0) {
        snprintf(graph + strlen(graph), sizeof(graph) - strlen(graph), ":end=%lldus", (long long) to);
    }
    add_volume(graph, sizeof(graph), vol);
    if (src != NULL) {
        ret = run(env, cls, &in, 1, graph, out, sample_rate, bitrate);
    }
    free(src);
    free(s);
    free(e);
    free(vol);
    return ret;
}

/* drop [start, end]: the same file twice, up to start and from end, concatenated */
static jint middle(JNIEnv *env, jclass cls, jstring path, jstring out, jstring start, jstring end, jstring bitrate,
                   jstring sample_rate, jstring volume)
{
    char *src = utf(env, path), *s = utf(env, start), *e = utf(env, end), *vol = utf(env, volume);
    char graph[256];
    int64_t from = micros(s), to = micros(e);
    int ret = ERROR_BAD_ARGUMENT;

    if (src != NULL && from >= 0 && to >= from) {
        cut_input in[2] = {{src, 0}, {src, to}};
        snprintf(graph, sizeof(graph), "[0]atrim=end=%lldus[a];[1]atrim=start=%lldus[b];[a][b]concat=n=2:v=0:a=1",
                 (long long) from, (long long) to);
        add_volume(graph, sizeof(graph), vol);
        ret = run(env, cls, in, 2, graph, out, sample_rate, bitrate);
    }
    free(src);
    free(s);
    free(e);
    free(vol);
    return ret;
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_cutAudioSlide(JNIEnv *env, jclass cls, jstring path, jstring out,
        jstring start, jstring end, jstring bitrate, jstring sampleRate, jstring codec, jstring volume)
{
    return slide(env, cls, path, out, start, end, bitrate, sampleRate, volume);
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_cutSharedAudioSlide(JNIEnv *env, jclass cls, jstring path, jstring out,
        jstring start, jstring end, jstring bitrate, jstring sampleRate, jstring codec)
{
    return slide(env, cls, path, out, start, end, bitrate, sampleRate, NULL);
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_cutSharedAudioMiddle(JNIEnv *env, jclass cls, jstring path, jstring out,
        jstring start, jstring end, jstring bitrate, jstring sampleRate, jstring codec, jstring unused, jstring volume)
{
    return middle(env, cls, path, out, start, end, bitrate, sampleRate, volume);
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_cutAudioMiddle(JNIEnv *env, jclass cls, jstring path, jstring out,
        jstring start, jstring end, jstring bitrate, jstring sampleRate, jstring codec, jstring unused, jstring volume)
{
    return middle(env, cls, path, out, start, end, bitrate, sampleRate, volume);
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_concatFiles(JNIEnv *env, jclass cls, jstring list, jstring out,
        jstring start, jstring end, jstring bitrate, jstring sampleRate, jstring codec)
{
    char *list_path = utf(env, list);
    FILE *f = list_path != NULL ? fopen(list_path, "r") : NULL;
    char line[4096];
    cut_input *inputs = NULL;
    int n = 0, ret = ERROR_BAD_ARGUMENT;

    /* lines "file '<path>'", CRLF or LF */
    while (f != NULL && fgets(line, sizeof(line), f) != NULL) {
        char *open = strchr(line, '\''), *close = strrchr(line, '\'');
        if (strncmp(line, "file ", 5) != 0 || open == NULL || close == open) {
            continue;
        }
        *close = '\0';
        cut_input *grown = realloc(inputs, (n + 1) * sizeof(cut_input));
        if (grown == NULL) {
            break;
        }
        inputs = grown;
        inputs[n++] = (cut_input) {strdup(open + 1), 0};
    }
    if (f != NULL) {
        fclose(f);
    }
    if (n > 0) {
        ret = run(env, cls, inputs, n, NULL, out, sampleRate, bitrate);
    }
    for (int i = 0; i < n; i++) {
        free((char *) inputs[i].path);
    }
    free(inputs);
    free(list_path);
    return ret;
}

JNIEXPORT jint JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_mergerToMp3(JNIEnv *env, jclass cls, jobjectArray paths, jstring out,
        jstring filterGraph, jstring count, jstring sampleRate, jstring bitrate)
{
    int n = paths != NULL ? (*env)->GetArrayLength(env, paths) : 0, ret = ERROR_BAD_ARGUMENT, ok = n > 0;
    cut_input *inputs = calloc(n > 0 ? n : 1, sizeof(cut_input));
    char *graph = utf(env, filterGraph);

    for (int i = 0; inputs != NULL && i < n; i++) {
        jstring s = (*env)->GetObjectArrayElement(env, paths, i);
        inputs[i] = (cut_input) {utf(env, s), 0};
        (*env)->DeleteLocalRef(env, s);
        ok = ok && inputs[i].path != NULL;
    }
    if (inputs != NULL && ok) {
        ret = run(env, cls, inputs, n, graph, out, sampleRate, bitrate);
    }
    for (int i = 0; inputs != NULL && i < n; i++) {
        free((char *) inputs[i].path);
    }
    free(inputs);
    free(graph);
    return ret;
}

static jstring info(JNIEnv *env, jstring path, int with_video)
{
    char *p = utf(env, path);
    char *text = p != NULL ? cut_media_info(p, with_video) : NULL;
    jstring result = text != NULL ? (*env)->NewStringUTF(env, text) : NULL;
    free(text);
    free(p);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_nativeGetAudioInfo(JNIEnv *env, jclass cls, jstring path)
{
    return info(env, path, 0);
}

JNIEXPORT jstring JNICALL
Java_com_sylaren_soundrecord_cutter_ICutter_nativeGetVideoInfo(JNIEnv *env, jclass cls, jstring path)
{
    return info(env, path, 1);
}
