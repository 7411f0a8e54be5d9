/*
 * Groups TrueHD samples into chunks before passing their metadata to a TrackOutput. peekSyncHeader
 * must find a sync frame first; until then appendSample ignores samples. Each appended sample adds
 * its size to the current chunk, whose time and flags come from its first sample. The chunk is
 * written as one sample entry once 16 samples are gathered or when flushChunk is called.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;

public final class TrueHdChunkWriter {

    /**
     * Holds the first ten bytes peeked from the input.
     */
    public final byte[] headerBuffer = new byte[10];

    public boolean syncFound;
    public long timeUs;
    public int sampleFlags;
    public int sampleCount;
    public int chunkSize;
    public int chunkEnd;

    public final void appendSample(TrackOutput output, long timeUs, int flags, int size, int offset,
                             TrackOutput.CryptoData outputData) {
        // Passes when size plus offset is at least the last stored offset; for example, chunkEnd
        // 100 with size 20 and offset 90 passes.
        boolean isContiguous = (chunkEnd <= size + offset);
        if (!isContiguous) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        }
        if (!syncFound) {
            return;
        }

        // The first sample of a chunk sets the chunk's timestamp and flags and resets its size.
        if (sampleCount++ == 0) {
            this.timeUs = timeUs;
            this.sampleFlags = flags;
            this.chunkSize = 0;
        }
        this.chunkSize += size;
        // Keeping the latest offset means the written entry uses the offset of the chunk's last
        // sample.
        chunkEnd = offset;

        // Combine up to 16 samples into one chunk
        if (sampleCount >= 16) {
            flushChunk(output, outputData);
        }
    }

    public final void peekSyncHeader(ExtractorInput input) throws IOException {

        if (this.syncFound) {
            return;
        }

        final int SYNC_FRAME_INITIAL_SIZE = 10;

        final int TRUEHD_SYNCWORD_OFFSET = 4;

        byte[] headerBuffer = this.headerBuffer;
        int numSamples = 0;

        // Try to read first sync frame header
        input.peekFully(headerBuffer, 0, SYNC_FRAME_INITIAL_SIZE);
        // Resetting leaves the peeked bytes unread, so the extractor still reads the frame from
        // its start.
        input.resetPeekPosition();

        // Sync word 0xF8726F followed by 0xBA or 0xBB; the sample count exponent
        // is taken from byte 8 or byte 9 accordingly
        if (headerBuffer[TRUEHD_SYNCWORD_OFFSET] == (byte) 0xF8
                && headerBuffer[TRUEHD_SYNCWORD_OFFSET + 1] == 0x72
                && headerBuffer[TRUEHD_SYNCWORD_OFFSET + 2] == 0x6F) {
            byte formatByte = headerBuffer[TRUEHD_SYNCWORD_OFFSET + 3];
            if ((formatByte & 0xFE) == 0xBA) {
                boolean isBbFormat = (formatByte & 0xFF) == 0xBB;
                // Bits 4 to 6 of the chosen byte give a shift; a value of 2 gives 40 << 2 = 160.
                numSamples = 40 << ((headerBuffer[isBbFormat ? 9 : 8] >> 4) & 7);
            }
        }
        // Without a matching sync word the method returns, and the next call peeks again.
        if (numSamples == 0) {
            return;
        }

        this.syncFound = true;
    }

    public final void flushChunk(TrackOutput mediaTrackOutput, TrackOutput.CryptoData trackOutputMetadata) {

        // With no pending samples nothing is written, so repeated flushes write nothing.
        if (sampleCount > 0) {

            mediaTrackOutput.sampleMetadata(timeUs, sampleFlags, chunkSize, chunkEnd, trackOutputMetadata);

            // syncFound stays set, so the next sample starts a new chunk straight away.
            sampleCount = 0;
        }
    }

}
