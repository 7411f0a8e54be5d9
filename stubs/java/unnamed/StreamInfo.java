// Stand-in for ExoPlayer's FLAC stream description (STREAMINFO block plus optional seek table and
// Vorbis-comment/picture metadata) that FlacExtractor and OggSeekingStream read. Immutable; the
// short fields (a, b, c, ...) and the spelled-out ones hold the same values, because the two
// callers use the two spellings.
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.Util;
import java.util.Collections;

public final class StreamInfo {

    /** Seek points of a SEEKTABLE block: sample number and byte offset from the first frame. */
    public static final class SeekTable {
        public final long[] pointSampleNumbers;
        public final long[] pointOffsets;

        public SeekTable(long[] pointSampleNumbers, long[] pointOffsets) {
            this.pointSampleNumbers = pointSampleNumbers;
            this.pointOffsets = pointOffsets;
        }
    }

    /** Minimum block size in samples. */
    public final int a;
    /** Maximum block size in samples. */
    public final int b;
    /** Minimum frame size in bytes (0 if unknown). */
    public final int c;
    /** Maximum frame size in bytes (0 if unknown). */
    public final int d;
    /** Sample rate in Hz. */
    public final int e;
    /** Channel count. */
    public final int g;
    /** Bits per sample. */
    public final int h;
    /** Total samples in the stream (0 if unknown). */
    public final long j;
    /** Seek table, or null. */
    public final SeekTable k;
    /** Metadata from comment and picture blocks, or null. */
    public final Metadata l;

    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int channels;
    public final int bitsPerSample;
    public final long totalSamples;

    /** Parses the 34-byte STREAMINFO body that starts at {@code offset} in {@code data}. */
    public StreamInfo(int offset, byte[] data) {
        ParsableBitArray bits = new ParsableBitArray(data);
        bits.setPosition(offset * 8);
        int minBlock = bits.readBits(16);
        int maxBlock = bits.readBits(16);
        int minFrame = bits.readBits(24);
        int maxFrame = bits.readBits(24);
        int sampleRate = bits.readBits(20);
        int channelCount = bits.readBits(3) + 1;
        int sampleBits = bits.readBits(5) + 1;
        long samples = bits.readBitsToLong(36);
        this.a = this.minBlockSize = minBlock;
        this.b = this.maxBlockSize = maxBlock;
        this.c = this.minFrameSize = minFrame;
        this.d = this.maxFrameSize = maxFrame;
        this.e = sampleRate;
        this.g = this.channels = channelCount;
        this.h = this.bitsPerSample = sampleBits;
        this.j = this.totalSamples = samples;
        this.k = null;
        this.l = null;
    }

    public StreamInfo(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize,
            int sampleRate, int channels, int bitsPerSample, long totalSamples, SeekTable seekTable,
            Metadata metadata) {
        this.a = this.minBlockSize = minBlockSize;
        this.b = this.maxBlockSize = maxBlockSize;
        this.c = this.minFrameSize = minFrameSize;
        this.d = this.maxFrameSize = maxFrameSize;
        this.e = sampleRate;
        this.g = this.channels = channels;
        this.h = this.bitsPerSample = bitsPerSample;
        this.j = this.totalSamples = totalSamples;
        this.k = seekTable;
        this.l = metadata;
    }

    /** Duration in microseconds, or C.TIME_UNSET when the total sample count is unknown. */
    public long b() {
        return j == 0 ? C.TIME_UNSET : j * C.MICROS_PER_SECOND / e;
    }

    public long durationUs() {
        return b();
    }

    /**
     * The track format: FLAC audio whose initialization data is the stream marker and STREAMINFO
     * block, with this stream's metadata followed by the given ID3 metadata.
     */
    public Format c(byte[] streamMarkerAndInfoBlock, Metadata id3Metadata) {
        Metadata metadata = l;
        if (metadata == null) {
            metadata = id3Metadata;
        } else if (id3Metadata != null) {
            metadata = metadata.copyWithAppendedEntriesFrom(id3Metadata);
        }
        return new Format.Builder()
                .setSampleMimeType(MimeTypes.AUDIO_FLAC)
                .setMaxInputSize(d > 0 ? d : Format.NO_VALUE)
                .setChannelCount(g)
                .setSampleRate(e)
                .setPcmEncoding(Util.getPcmEncoding(h))
                .setInitializationData(Collections.singletonList(streamMarkerAndInfoBlock))
                .setMetadata(metadata)
                .build();
    }
}
