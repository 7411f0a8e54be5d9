/*
 * Turns an audio file into one gain byte per block of samples: read checks the file, tries the WAV
 * parser and falls back to the platform decoder, and both push each sample through addSample.
 * addSample averages one sample frame's channels and tracks the block's peak, and closeFrame
 * writes the byte; finish flushes a part-filled block and derives numFrames, duration and bitrate.
 * Counters live on the instance, so read builds a fresh one each time.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A decoded audio file as the cutter's waveform needs it: duration in ms, format facts, and one
 * gain byte per frame of SAMPLES_PER_FRAME samples. A gain byte is an unsigned 8-bit level around
 * 128 (128 + the frame's peak scaled to 0..63), which WaveformView turns into a bar height.
 * PCM WAV files are read directly; other formats go through MediaExtractor and MediaCodec.
 */
public final class SoundFile {

    /** Told how far a read has got (0..1); returning false stops the read, which then fails. */
    public interface ProgressListener {
        /**
         * Receives the fraction already clamped to 0..1 by report; a null listener counts as
         * always continuing.
         */
        boolean reportProgress(double fractionComplete);
    }

    public static final int SAMPLES_PER_FRAME = 1024;

    public String path;
    public long duration;
    public int sampleRate;
    public int channelCount;
    /**
     * Bits per second over the whole file, headers included, since finish divides the file's
     * length by the duration.
     */
    public int bitrate;
    /**
     * audio/wav for the WAV parser, otherwise the MIME type of the decoded track.
     */
    public String mimeType = "";
    public int numFrames;
    public byte[] frameGains = new byte[0];
    public ProgressListener progressListener;

    // running state of the read
    private final ByteArrayOutputStream gains = new ByteArrayOutputStream();
    /**
     * Counts complete sample frames, that is one sample of every channel, across the whole read.
     */
    private long samplesPerChannel;
    private int framePos;
    private int framePeak;
    /**
     * channelPos and mixed gather the channels of one sample frame; they carry over between
     * buffers, so a frame split across two reads still averages correctly.
     */
    private int channelPos;
    private int mixed;

    /** Reads the file at path; null when it can't be read, holds no audio or listener stops it. */
    public static SoundFile read(String path, ProgressListener listener) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() <= 0) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.path = path;
        soundFile.progressListener = listener;
        try {
            // readWav returns false for a non-WAV or unsupported WAV file, and only then does
            // decode run; a listener stop in the WAV path throws and lands in the catch.
            boolean read = soundFile.readWav(file) || soundFile.decode(path);
            // A positive sampleRate is also what keeps the division in finish from failing.
            if (!read || soundFile.samplesPerChannel <= 0 || soundFile.sampleRate <= 0) {
                return null;
            }
            soundFile.finish(file);
            return soundFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean report(double fraction) {
        ProgressListener listener = progressListener;
        return listener == null || listener.reportProgress(Math.max(0.0, Math.min(1.0, fraction)));
    }

    /** One sample of one channel, scaled to 16 bits; channels are averaged into one frame level. */
    private void addSample(int sample) {
        mixed += sample;
        if (++channelPos < channelCount) {
            return;
        }
        // Example: stereo samples 1000 and -3000 give mixed -2000, an average of -1000 and a level
        // of 1000.
        int level = Math.abs(mixed / channelCount);
        mixed = 0;
        channelPos = 0;
        samplesPerChannel++;
        if (level > framePeak) {
            framePeak = level;
        }
        // Pre-increment: the 1024th sample frame closes the block and resets framePos.
        if (++framePos == SAMPLES_PER_FRAME) {
            closeFrame();
        }
    }

    private void closeFrame() {
        // min caps a level of 32768, which Math.abs yields for -32768. Example: a peak of 16384
        // gives 16384*63/32767 = 31, so the byte written is 159; full scale gives 63 and 191.
        int level = Math.min(32767, framePeak) * 63 / 32767;
        gains.write(128 + level);
        framePos = 0;
        framePeak = 0;
    }

    private void finish(File file) {
        if (framePos > 0) {
            closeFrame();
        }
        frameGains = gains.toByteArray();
        numFrames = frameGains.length;
        // Example: 441000 sample frames at 44100 Hz give 10000 ms; a 1764044-byte file of that
        // length then gives 1764044*8*1000/10000 = 1411235 bps.
        duration = samplesPerChannel * 1000L / sampleRate;
        bitrate = duration > 0 ? (int) Math.min(Integer.MAX_VALUE, file.length() * 8L * 1000L / duration) : 0;
    }

    // ---- PCM WAV ----

    private static int le16(byte[] b, int o) {
        return (b[o] & 0xff) | (b[o + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int o) {
        return le16(b, o) | le16(b, o + 2) << 16;
    }

    private static boolean readFully(InputStream in, byte[] b, int n) throws IOException {
        int done = 0;
        // InputStream.read may return fewer bytes than asked, so it loops until n bytes are in;
        // reaching end of stream first gives false.
        while (done < n) {
            int r = in.read(b, done, n - done);
            if (r < 0) {
                return false;
            }
            done += r;
        }
        return true;
    }

    private boolean readWav(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] head = new byte[12];
            if (!readFully(in, head, 12) || le32(head, 0) != 0x46464952 || le32(head, 8) != 0x45564157) {
                return false; // not "RIFF....WAVE"
            }
            int format = -1;
            int bits = 0;
            byte[] chunk = new byte[8];
            while (readFully(in, chunk, 8)) {
                int id = le32(chunk, 0);
                long size = le32(chunk, 4) & 0xffffffffL;
                if (id == 0x20746d66) { // "fmt "
                    byte[] fmt = new byte[(int) size];
                    if (size < 16 || !readFully(in, fmt, (int) size)) {
                        return false;
                    }
                    // The fmt chunk must hold at least 16 bytes: format tag at 0, channels at 2,
                    // sample rate at 4 and bits per sample at 14.
                    format = le16(fmt, 0);
                    channelCount = le16(fmt, 2);
                    sampleRate = le32(fmt, 4);
                    bits = le16(fmt, 14);
                    if (format == 0xfffe && size >= 26) {
                        format = le16(fmt, 24); // extensible: the sub-format's tag
                    }
                    // Chunks are padded to an even length, so an odd-sized fmt chunk is followed
                    // by one pad byte.
                    if ((size & 1) == 1) {
                        in.skip(1);
                    }
                } else if (id == 0x61746164) { // "data"
                    // A data chunk before any fmt chunk leaves format at -1 and fails here; only
                    // integer PCM (tag 1) of 8 to 32 bits and 32-bit float (tag 3) are accepted.
                    boolean pcm = format == 1 && (bits == 8 || bits == 16 || bits == 24 || bits == 32);
                    boolean floats = format == 3 && bits == 32;
                    if ((!pcm && !floats) || channelCount <= 0 || sampleRate <= 0) {
                        return false;
                    }
                    mimeType = "audio/wav";
                    // The declared data size is capped at the file's length; readPcm also stops at
                    // end of stream.
                    readPcm(in, Math.min(size, file.length()), bits / 8, floats);
                    return true;
                } else {
                    // Other chunks are skipped with their pad byte; skip returning 0 or less
                    // counts as a failed read.
                    long skip = size + (size & 1);
                    while (skip > 0) {
                        long s = in.skip(skip);
                        if (s <= 0) {
                            return false;
                        }
                        skip -= s;
                    }
                }
            }
            return false;
        }
    }

    private void readPcm(InputStream in, long size, int bytesPerSample, boolean floats) throws IOException {
        byte[] buf = new byte[bytesPerSample * channelCount * 4096];
        long done = 0;
        int carry = 0;
        while (done < size) {
            int r = in.read(buf, carry, (int) Math.min(buf.length - carry, size - done));
            if (r < 0) {
                break;
            }
            done += r;
            int n = carry + r;
            // Example: 16-bit samples and n = 4097 give whole = 4096, so 2048 samples go to
            // addSample and the one extra byte moves to the buffer's start as carry.
            int whole = n - n % bytesPerSample;
            for (int o = 0; o < whole; o += bytesPerSample) {
                addSample(pcmSample(buf, o, bytesPerSample, floats));
            }
            carry = n - whole;
            System.arraycopy(buf, whole, buf, 0, carry);
            // A stop from the listener is thrown as an IOException, which read catches and turns
            // into null.
            if (!report((double) done / size)) {
                throw new IOException("stopped");
            }
        }
    }

    private static int pcmSample(byte[] b, int o, int bytes, boolean floats) {
        switch (bytes) {
            case 1:
                // 8-bit WAV samples are unsigned around 128; subtracting 128 and shifting left 8
                // puts them on the 16-bit scale.
                return ((b[o] & 0xff) - 128) << 8;
            case 2:
                return (short) le16(b, o);
            case 3:
                // Uses only the two high bytes of the 24-bit sample; the top byte keeps its sign,
                // giving a 16-bit value.
                return (b[o + 1] & 0xff) | b[o + 2] << 8;
            default:
                if (floats) {
                    float f = Float.intBitsToFloat(le32(b, o));
                    return (int) (Math.max(-1f, Math.min(1f, f)) * 32767);
                }
                // The arithmetic shift keeps the top 16 bits of a 32-bit integer sample with its
                // sign.
                return le32(b, o) >> 16;
        }
    }

    // ---- anything else: the platform decoder ----

    private boolean decode(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            // Takes the first track whose MIME type starts with audio/; other tracks are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                    mimeType = mime;
                    break;
                }
            }
            if (format == null) {
                return false;
            }
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0L;
            codec = MediaCodec.createDecoderByType(mimeType);
            codec.configure(format, null, null, 0);
            codec.start();
            boolean floats = false;
            boolean inputDone = false;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int idle = 0;
            // idle counts consecutive output polls that return neither a buffer nor a format
            // change; 200 of them end the loop even without an end-of-stream flag.
            while (idle < 200) {
                if (!inputDone) {
                    // Waits up to 10000 µs for a free input buffer; -1 from readSampleData means
                    // the track is exhausted, so an empty end-of-stream buffer is queued once.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        int n = buffer == null ? -1 : extractor.readSampleData(buffer, 0);
                        if (n < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, n, extractor.getSampleTime(), 0);
                            // Progress is the sample time over the track's duration and is skipped
                            // when the duration is unknown; a stop returns false and read then
                            // gives null.
                            if (durationUs > 0 && !report((double) extractor.getSampleTime() / durationUs)) {
                                return false;
                            }
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    idle = 0;
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    if (buffer != null && info.size > 0) {
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);
                        ByteBuffer pcm = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                        if (floats) {
                            while (pcm.remaining() >= 4) {
                                addSample((int) (Math.max(-1f, Math.min(1f, pcm.getFloat())) * 32767));
                            }
                        } else {
                            while (pcm.remaining() >= 2) {
                                addSample(pcm.getShort());
                            }
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channelCount = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    floats = outFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
                            && outFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) == 4; // ENCODING_PCM_FLOAT
                } else {
                    idle++;
                }
            }
            // A last report(1.0) gives the listener one more chance to stop.
            return channelCount > 0 && report(1.0);
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
            }
            // The extractor is released on every exit, including the early return false paths.
            extractor.release();
        }
    }
}
