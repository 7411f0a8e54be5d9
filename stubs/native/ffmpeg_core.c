/*
 * Stand-in for the app's "ffmpeg" native library (FFmpeg built for Android), which
 * ICutter.loadNativeLibs() loads before "cutlib". Here it is a small library on Debian's FFmpeg
 * (libavformat, libavcodec, libavfilter, libavutil; resampling through libswresample inside
 * libavfilter) holding the work libcutlib.so asks for: run input files through a filter graph into
 * one encoded file, and describe a media file. See ffmpeg_core.h.
 */
#include "ffmpeg_core.h"

#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include <libavcodec/avcodec.h>
#include <libavfilter/avfilter.h>
#include <libavfilter/buffersink.h>
#include <libavfilter/buffersrc.h>
#include <libavformat/avformat.h>
#include <libavutil/channel_layout.h>
#include <libavutil/opt.h>

static const AVRational US = {1, 1000000};

typedef struct {
    AVFormatContext *fmt;
    AVCodecContext *dec;
    int stream;
    AVFilterContext *src; /* NULL when the graph does not use this input */
    int64_t start;        /* the file's start time and the first frame's time, in microseconds */
    int64_t base;
    int64_t samples;      /* decoded so far */
    int done;             /* its end was sent to src */
} Input;

typedef struct {
    AVFormatContext *oc;
    AVCodecContext *enc;
    AVStream *st;
    AVFilterGraph *graph;
    AVFilterContext *sink;
    AVPacket *pkt;
    AVFrame *frame;
    int64_t out_samples;
    int64_t last_ms;
    cut_progress_fn progress;
    void *opaque;
} Output;

static __attribute__((constructor)) void quiet_logs(void)
{
    av_log_set_level(AV_LOG_ERROR);
}

static void fix_layout(AVChannelLayout *layout)
{
    if (layout->order == AV_CHANNEL_ORDER_UNSPEC) {
        int n = layout->nb_channels;
        av_channel_layout_uninit(layout);
        av_channel_layout_default(layout, n);
    }
}

static int open_input(Input *in, const char *path)
{
    const AVCodec *codec = NULL;
    int ret = avformat_open_input(&in->fmt, path, NULL, NULL);
    if (ret < 0 || (ret = avformat_find_stream_info(in->fmt, NULL)) < 0) {
        return ret;
    }
    ret = av_find_best_stream(in->fmt, AVMEDIA_TYPE_AUDIO, -1, -1, &codec, 0);
    if (ret < 0) {
        return ret;
    }
    in->stream = ret;
    in->dec = avcodec_alloc_context3(codec);
    if (in->dec == NULL) {
        return AVERROR(ENOMEM);
    }
    if ((ret = avcodec_parameters_to_context(in->dec, in->fmt->streams[in->stream]->codecpar)) < 0) {
        return ret;
    }
    in->dec->pkt_timebase = in->fmt->streams[in->stream]->time_base;
    if ((ret = avcodec_open2(in->dec, codec, NULL)) < 0) {
        return ret;
    }
    fix_layout(&in->dec->ch_layout);
    return 0;
}

static int pick_rate(const AVCodec *codec, int want)
{
    if (codec->supported_samplerates == NULL) {
        return want;
    }
    int best = codec->supported_samplerates[0];
    for (const int *r = codec->supported_samplerates; *r; r++) {
        if (abs(*r - want) < abs(best - want)) {
            best = *r;
        }
    }
    return best;
}

static int open_output(Output *o, const char *path, const AVChannelLayout *layout, int rate, int64_t bit_rate)
{
    int ret = avformat_alloc_output_context2(&o->oc, NULL, NULL, path);
    if (ret < 0) {
        return ret;
    }
    enum AVCodecID id = o->oc->oformat->audio_codec;
    const AVCodec *codec = id == AV_CODEC_ID_MP3 ? avcodec_find_encoder_by_name("libmp3lame") : NULL;
    if (codec == NULL) {
        codec = avcodec_find_encoder(id);
    }
    if (codec == NULL) {
        return AVERROR_ENCODER_NOT_FOUND;
    }
    o->enc = avcodec_alloc_context3(codec);
    if (o->enc == NULL) {
        return AVERROR(ENOMEM);
    }
    o->enc->sample_rate = pick_rate(codec, rate);
    o->enc->sample_fmt = codec->sample_fmts != NULL ? codec->sample_fmts[0] : AV_SAMPLE_FMT_FLTP;
    if ((ret = av_channel_layout_copy(&o->enc->ch_layout, layout)) < 0) {
        return ret;
    }
    if (bit_rate > 0) {
        o->enc->bit_rate = bit_rate;
    }
    o->enc->time_base = (AVRational) {1, o->enc->sample_rate};
    if (o->oc->oformat->flags & AVFMT_GLOBALHEADER) {
        o->enc->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
    }
    if ((ret = avcodec_open2(o->enc, codec, NULL)) < 0) {
        return ret;
    }
    o->st = avformat_new_stream(o->oc, NULL);
    if (o->st == NULL) {
        return AVERROR(ENOMEM);
    }
    if ((ret = avcodec_parameters_from_context(o->st->codecpar, o->enc)) < 0) {
        return ret;
    }
    o->st->time_base = o->enc->time_base;
    if (!(o->oc->oformat->flags & AVFMT_NOFILE) && (ret = avio_open(&o->oc->pb, path, AVIO_FLAG_WRITE)) < 0) {
        return ret;
    }
    return avformat_write_header(o->oc, NULL);
}

/* Builds abuffer sources for the inputs the graph names, the graph, and aformat -> abuffersink. */
static int build_graph(Output *o, Input *ins, int n, const char *desc)
{
    AVFilterInOut *open_in = NULL, *open_out = NULL;
    AVFilterContext *fmt = NULL;
    char args[512], layout[64];
    int ret;

    o->graph = avfilter_graph_alloc();
    if (o->graph == NULL) {
        return AVERROR(ENOMEM);
    }
    if ((ret = avfilter_graph_parse2(o->graph, desc, &open_in, &open_out)) < 0) {
        goto end;
    }
    for (AVFilterInOut *p = open_in; p != NULL; p = p->next) {
        char *rest = NULL;
        long i = p->name != NULL ? strtol(p->name, &rest, 10) : -1;
        if (i < 0 || i >= n || rest == p->name || ins[i].src != NULL) {
            av_log(NULL, AV_LOG_ERROR, "cutter: graph input [%s] is not an unused input index\n", p->name ? p->name : "");
            ret = AVERROR(EINVAL);
            goto end;
        }
        AVCodecContext *dec = ins[i].dec;
        av_channel_layout_describe(&dec->ch_layout, layout, sizeof(layout));
        snprintf(args, sizeof(args), "time_base=1/1000000:sample_rate=%d:sample_fmt=%s:channel_layout=%s",
                 dec->sample_rate, av_get_sample_fmt_name(dec->sample_fmt), layout);
        char name[32];
        snprintf(name, sizeof(name), "in%ld", i);
        if ((ret = avfilter_graph_create_filter(&ins[i].src, avfilter_get_by_name("abuffer"), name, args, NULL, o->graph)) < 0
            || (ret = avfilter_link(ins[i].src, 0, p->filter_ctx, p->pad_idx)) < 0) {
            goto end;
        }
    }
    if (open_out == NULL || open_out->next != NULL) {
        av_log(NULL, AV_LOG_ERROR, "cutter: the graph must have exactly one open output\n");
        ret = AVERROR(EINVAL);
        goto end;
    }
    av_channel_layout_describe(&o->enc->ch_layout, layout, sizeof(layout));
    snprintf(args, sizeof(args), "sample_fmts=%s:sample_rates=%d:channel_layouts=%s",
             av_get_sample_fmt_name(o->enc->sample_fmt), o->enc->sample_rate, layout);
    if ((ret = avfilter_graph_create_filter(&fmt, avfilter_get_by_name("aformat"), "format", args, NULL, o->graph)) < 0
        || (ret = avfilter_graph_create_filter(&o->sink, avfilter_get_by_name("abuffersink"), "out", NULL, NULL, o->graph)) < 0
        || (ret = avfilter_link(open_out->filter_ctx, open_out->pad_idx, fmt, 0)) < 0
        || (ret = avfilter_link(fmt, 0, o->sink, 0)) < 0
        || (ret = avfilter_graph_config(o->graph, NULL)) < 0) {
        goto end;
    }
    if (o->enc->frame_size > 0 && !(o->enc->codec->capabilities & AV_CODEC_CAP_VARIABLE_FRAME_SIZE)) {
        av_buffersink_set_frame_size(o->sink, o->enc->frame_size);
    }
end:
    avfilter_inout_free(&open_in);
    avfilter_inout_free(&open_out);
    return ret;
}

static int encode(Output *o, AVFrame *frame)
{
    int ret = avcodec_send_frame(o->enc, frame);
    if (ret < 0) {
        return ret;
    }
    while ((ret = avcodec_receive_packet(o->enc, o->pkt)) >= 0) {
        o->pkt->stream_index = o->st->index;
        av_packet_rescale_ts(o->pkt, o->enc->time_base, o->st->time_base);
        if ((ret = av_interleaved_write_frame(o->oc, o->pkt)) < 0) {
            return ret;
        }
    }
    return ret == AVERROR(EAGAIN) || ret == AVERROR_EOF ? 0 : ret;
}

/* Encodes the frames the graph has ready: 0 when it wants input, AVERROR_EOF once it has ended. */
static int drain(Output *o)
{
    for (;;) {
        int ret = av_buffersink_get_frame(o->sink, o->frame);
        if (ret == AVERROR(EAGAIN)) {
            return 0;
        }
        if (ret < 0) {
            return ret;
        }
        o->frame->pts = o->out_samples;
        o->out_samples += o->frame->nb_samples;
        ret = encode(o, o->frame);
        av_frame_unref(o->frame);
        if (ret < 0) {
            return ret;
        }
        int64_t ms = o->out_samples * 1000 / o->enc->sample_rate;
        if (o->progress != NULL && ms - o->last_ms >= 200) {
            o->last_ms = ms;
            o->progress(o->opaque, ms);
        }
    }
}

/* Starts decoding in at seek_us (microseconds from the start of the file) when it is > 0. */
static void seek(Input *in, int64_t seek_us)
{
    in->start = in->fmt->start_time != AV_NOPTS_VALUE ? in->fmt->start_time : 0;
    in->base = AV_NOPTS_VALUE;
    if (seek_us > 0 && avformat_seek_file(in->fmt, -1, INT64_MIN, in->start + seek_us, in->start + seek_us, 0) >= 0) {
        avcodec_flush_buffers(in->dec);
        in->base = seek_us; /* unless the first frame tells its time */
    }
}

/* Decodes the next frame of in into its graph source, or sends the source its end. */
static int step(Output *o, Input *in)
{
    for (;;) {
        int ret = avcodec_receive_frame(in->dec, o->frame);
        if (ret >= 0) {
            int64_t ts = o->frame->best_effort_timestamp;
            if (in->samples == 0 && ts != AV_NOPTS_VALUE) {
                in->base = av_rescale_q(ts, in->fmt->streams[in->stream]->time_base, US) - in->start;
            } else if (in->base == AV_NOPTS_VALUE) {
                in->base = 0;
            }
            o->frame->pts = in->base + av_rescale(in->samples, 1000000, o->frame->sample_rate);
            in->samples += o->frame->nb_samples;
            fix_layout(&o->frame->ch_layout);
            ret = av_buffersrc_add_frame(in->src, o->frame);
            av_frame_unref(o->frame);
            return ret;
        }
        if (ret != AVERROR(EAGAIN)) {
            /* the end of the input (or a decoder failure, which ends it too) */
            in->done = 1;
            return av_buffersrc_add_frame(in->src, NULL);
        }
        if (av_read_frame(in->fmt, o->pkt) < 0) {
            avcodec_send_packet(in->dec, NULL);
        } else {
            /* a damaged packet is skipped, as the ffmpeg tool does */
            if (o->pkt->stream_index == in->stream) {
                avcodec_send_packet(in->dec, o->pkt);
            }
            av_packet_unref(o->pkt);
        }
    }
}

int cut_run(const cut_input *inputs, int n, const char *graph, const char *out_path,
            int sample_rate, int64_t bit_rate, cut_progress_fn progress, void *opaque)
{
    Output o = {0};
    Input *ins = calloc(n > 0 ? n : 1, sizeof(Input));
    AVChannelLayout layout = AV_CHANNEL_LAYOUT_MONO;
    char *desc = NULL;
    int ret = 0;

    if (ins == NULL) {
        return AVERROR(ENOMEM);
    }
    if (n <= 0 || out_path == NULL) {
        ret = AVERROR(EINVAL);
        goto end;
    }
    for (int i = 0; i < n; i++) {
        if ((ret = open_input(&ins[i], inputs[i].path)) < 0) {
            av_log(NULL, AV_LOG_ERROR, "cutter: can't read %s\n", inputs[i].path);
            goto end;
        }
        if (ins[i].dec->ch_layout.nb_channels > 1) {
            layout = (AVChannelLayout) AV_CHANNEL_LAYOUT_STEREO;
        }
    }
    if (graph == NULL || graph[0] == '\0') {
        /* [0]anull, or [0][1]...concat=n=N:v=0:a=1 */
        desc = malloc(n * 16 + 32);
        if (desc == NULL) {
            ret = AVERROR(ENOMEM);
            goto end;
        }
        desc[0] = '\0';
        for (int i = 0; i < n; i++) {
            sprintf(desc + strlen(desc), "[%d]", i);
        }
        if (n == 1) {
            strcat(desc, "anull");
        } else {
            sprintf(desc + strlen(desc), "concat=n=%d:v=0:a=1", n);
        }
        graph = desc;
    }
    o.progress = progress;
    o.opaque = opaque;
    o.pkt = av_packet_alloc();
    o.frame = av_frame_alloc();
    if (o.pkt == NULL || o.frame == NULL) {
        ret = AVERROR(ENOMEM);
        goto end;
    }
    if ((ret = open_output(&o, out_path, &layout, sample_rate > 0 ? sample_rate : ins[0].dec->sample_rate, bit_rate)) < 0
        || (ret = build_graph(&o, ins, n, graph)) < 0) {
        goto end;
    }
    for (int i = 0; i < n; i++) {
        seek(&ins[i], inputs[i].seek_us);
    }
    /* pull: encode what the graph gives, then feed the input it asked for most (as the ffmpeg tool
     * does), so an input whose part has been cut off is not read further */
    while ((ret = drain(&o)) == 0) {
        Input *next = NULL;
        unsigned most = 0;
        for (int i = 0; i < n; i++) {
            unsigned asked = ins[i].src != NULL && !ins[i].done ? av_buffersrc_get_nb_failed_requests(ins[i].src) : 0;
            if (ins[i].src != NULL && !ins[i].done && (next == NULL || asked > most)) {
                next = &ins[i];
                most = asked;
            }
        }
        if (next == NULL || (ret = step(&o, next)) < 0) {
            break;
        }
    }
    if ((ret < 0 && ret != AVERROR_EOF) || (ret = encode(&o, NULL)) < 0 || (ret = av_write_trailer(o.oc)) < 0) {
        goto end;
    }
    if (progress != NULL) {
        progress(opaque, o.out_samples * 1000 / o.enc->sample_rate);
    }
    if (o.out_samples == 0) {
        ret = AVERROR(ENODATA); /* nothing in the range that was asked for */
    }
end:
    if (o.oc != NULL && o.oc->pb != NULL) {
        if (ret >= 0 && o.oc->pb->error < 0) {
            ret = o.oc->pb->error;
        }
        int closed = avio_closep(&o.oc->pb);
        if (ret >= 0 && closed < 0) {
            ret = closed;
        }
    }
    avformat_free_context(o.oc);
    avcodec_free_context(&o.enc);
    avfilter_graph_free(&o.graph);
    av_packet_free(&o.pkt);
    av_frame_free(&o.frame);
    for (int i = 0; i < n; i++) {
        avcodec_free_context(&ins[i].dec);
        avformat_close_input(&ins[i].fmt);
    }
    free(ins);
    free(desc);
    if (ret == AVERROR(ENOSPC)) {
        return 230;
    }
    return ret < 0 ? ret : 0;
}

char *cut_media_info(const char *path, int with_video)
{
    AVFormatContext *ic = NULL;
    char buf[512] = "";
    size_t len = 0;

    if (avformat_open_input(&ic, path, NULL, NULL) < 0) {
        return NULL;
    }
    if (avformat_find_stream_info(ic, NULL) < 0) {
        avformat_close_input(&ic);
        return NULL;
    }
#define ADD(...) len += snprintf(buf + len, len < sizeof(buf) ? sizeof(buf) - len : 0, __VA_ARGS__)
    int a = av_find_best_stream(ic, AVMEDIA_TYPE_AUDIO, -1, -1, NULL, 0);
    int64_t duration = ic->duration;
    if (duration == AV_NOPTS_VALUE && a >= 0 && ic->streams[a]->duration != AV_NOPTS_VALUE) {
        duration = av_rescale_q(ic->streams[a]->duration, ic->streams[a]->time_base, AV_TIME_BASE_Q);
    }
    if (duration != AV_NOPTS_VALUE && duration >= 0) {
        ADD("Duration=%lld", (long long) (duration / 1000));
    }
    if (a >= 0) {
        AVCodecParameters *par = ic->streams[a]->codecpar;
        int64_t bit_rate = par->bit_rate > 0 ? par->bit_rate : ic->bit_rate;
        ADD("%sAudioCodec=%s", len ? "," : "", avcodec_get_name(par->codec_id));
        ADD(",AudioSampleRate=%d", par->sample_rate);
        if (bit_rate > 0) {
            ADD(",AudioBitrate=%lld", (long long) bit_rate);
        }
    }
    int v = with_video ? av_find_best_stream(ic, AVMEDIA_TYPE_VIDEO, -1, -1, NULL, 0) : -1;
    if (v >= 0) {
        AVCodecParameters *par = ic->streams[v]->codecpar;
        ADD("%sVideoCodec=%s,Width=%d,Height=%d", len ? "," : "", avcodec_get_name(par->codec_id), par->width, par->height);
    }
#undef ADD
    avformat_close_input(&ic);
    return strdup(buf);
}
