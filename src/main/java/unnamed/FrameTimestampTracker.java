package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;

/** Tracks the current sample and emits its metadata to the output. */
public final class FrameTimestampTracker {
    public long pendingTimeUs;
    public long lastTimeUs;
    public boolean hasKeyFrame;
    public int nalType;
    public boolean isSyncSample;
    public boolean needsHeaderCheck;
    public int nalOffset;
    public final TrackOutput output;

    public FrameTimestampTracker(TrackOutput output) {
        this.output = output;
    }

    /**
     * Reads the coding type of the current sample once its header byte is within the data.
     *
     * @param data The data to search.
     * @param offset The offset of the start code.
     * @param limit The limit (exclusive) of the data to search.
     */
    public void scanNalUnit(byte[] data, int offset, int limit) {

        if (needsHeaderCheck) {
            // This is the header byte's position within this chunk. When it lies beyond limit,
            // nalOffset advances by the chunk length so the next chunk can find it.
            int headerOffset = offset + 1 - nalOffset;
            if (headerOffset < limit) {
                // A sample is sync when the top two bits are zero: 0x3F gives 0 (sync), while 0x40
                // gives 1.
                isSyncSample = ((data[headerOffset] & 0xC0) >> 6) == 0;
                needsHeaderCheck = false;
            } else {
                this.nalOffset += limit - offset;
            }
        }
    }

    /** Emits the metadata of a complete sample to the output. */
    public void emitSample(int endOffset, long sampleTimeUs, boolean isEndOfSequence) {
        // Emits only for nalType 182 at the end of a sequence, after a key frame, with
        // pendingTimeUs not -9223372036854775807. The size passed on is the time since lastTimeUs,
        // cast to int.
        if (nalType == 182
                && isEndOfSequence
                && hasKeyFrame
                && pendingTimeUs != -9223372036854775807L) {
            long size = sampleTimeUs - lastTimeUs;
            int flags = (isSyncSample ? 1 : 0);
            output.sampleMetadata(pendingTimeUs, flags, (int) size, endOffset, null);
        }
        // Every type except 179 moves lastTimeUs forward.
        if (nalType != 179) {
            lastTimeUs = sampleTimeUs;
        }
    }
}
