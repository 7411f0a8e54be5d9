/*
 * Interface of libffmpeg.so (ffmpeg_core.c), the stand-in for the app's "ffmpeg" library; used by
 * the JNI glue in cutlib_jni.c (libcutlib.so).
 */
#ifndef FFMPEG_CORE_H
#define FFMPEG_CORE_H

#include <stdint.h>

/* One input file; seek_us > 0 starts decoding near that time (microseconds from the start of the
 * file; the graph still cuts at the exact time). */
typedef struct {
    const char *path;
    int64_t seek_us;
} cut_input;

/* Called with the output time encoded so far, in milliseconds. */
typedef void (*cut_progress_fn)(void *opaque, int64_t out_ms);

/*
 * Decodes the inputs, runs them through the FFmpeg filter graph `graph` (ffmpeg -filter_complex
 * syntax: input i is the label [i], the one unlabelled output is the result; NULL means [0] for one
 * input, else [0]..[n-1] concatenated) and encodes the result into out_path, in the format its
 * extension names (.mp3 libmp3lame, .m4a/.aac AAC, .wav PCM ...). sample_rate <= 0 keeps the first
 * input's rate (the nearest the encoder supports is used), bit_rate <= 0 the encoder's default.
 * Returns 0, or a negative FFmpeg error code (AVERROR(ENODATA) when no audio came out, 230 when
 * the disk is full).
 */
int cut_run(const cut_input *inputs, int n, const char *graph, const char *out_path,
            int sample_rate, int64_t bit_rate, cut_progress_fn progress, void *opaque);

/*
 * "Duration=<ms>,AudioCodec=<name>,AudioSampleRate=<Hz>,AudioBitrate=<bit/s>" (keys whose value is
 * unknown are left out; with_video adds VideoCodec, Width, Height), malloc'd; NULL when the file
 * can't be opened.
 */
char *cut_media_info(const char *path, int with_video);

#endif
