/*
 * Binary-search seeker over a stream of frames. The constructor gives SearchSeeker the stream's
 * duration, total samples, byte range, an estimated average frame size and a minimum frame size of
 * at least 6. SeekPointFinder scans peeked bytes for the 16-bit sync pattern and validates
 * candidates with FrameHeaderChecker to find two consecutive frame headers. It then compares their
 * sample numbers with the target and reports whether the target lies inside the first frame, after
 * the second frame or before the first.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class OggSeekingStream extends SearchSeeker
{

    public OggSeekingStream(final StreamInfo oggStream,
                     final int streamSyncPattern,
                     final long startPosition,
                     final long endPosition) {
        // With known frame sizes, the estimate is their midpoint plus 1, for example min 100 and
        // max 300 give 201. Otherwise it uses the fixed block size or 4096: 4096 samples × 2
        // channels × 16 bits / 8 + 64 = 16448 bytes.
        super(
                new MetadataFunction(3, oggStream),
                new SeekPointFinder(oggStream, streamSyncPattern),
                oggStream.durationUs(),
                oggStream.totalSamples,
                startPosition,
                endPosition,
                /* average frame size, or an estimate from block size and sample format */
                oggStream.maxFrameSize > 0
                ? ((long) oggStream.maxFrameSize + oggStream.minFrameSize) / 2L + 1L
                : (long) ((oggStream.maxBlockSize == oggStream.minBlockSize && oggStream.minBlockSize > 0
                ? oggStream.minBlockSize
                : 4096L)
                * oggStream.channels * oggStream.bitsPerSample / 8L + 64L),
                Math.max(6, oggStream.minFrameSize));
    }

    /**
     * frameState is reused across searches and holds the sample number of the last header that
     * FrameHeaderChecker accepted.
     */
    public static final class SeekPointFinder implements SearchSeeker.TimestampSeeker {

        public final StreamInfo source;
        public final int syncPattern;
        public final FrameHeaderChecker.SampleHolder frameState;

        public SeekPointFinder(StreamInfo oggStream, int pattern) {
            source = oggStream;
            syncPattern = pattern;
            frameState = new FrameHeaderChecker.SampleHolder();
        }

        @Override
        public final void release() {
        }

        @Override
        public final SeekTarget seekTo(ExtractorInput in, long targetGranule)
                throws IOException,
                InterruptedIOException,
                SinkBase.SinkException,
                SessionBase.SessionException,
                CodecBase.CodecException,
                ParseFailure,
                LoaderBase.LoadException,
                SourceBase.SourceException {
            // The starting read position is kept for the case where the target lies before the
            // first header found.
            long startPos = in.getPosition();
            long headerPos = findSyncPosition(in);
            long headerEndPos = in.getPeekPosition();
            // Skips at least one minimal frame past the first header so that the second search
            // cannot match the same header again.
            in.advancePeekPosition(Math.max(6, source.minFrameSize));
            long nextHeaderPos = findSyncPosition(in);
            long nextHeaderEndPos = in.getPeekPosition();
            // A target in [first, second) points to the first header's byte offset; a target at or
            // past the second gives a -2 result with its sample number and offset; otherwise a -1
            // result with the first sample number and the start position.
            return headerPos <= targetGranule && nextHeaderPos > targetGranule
                    ? SeekTarget.at(headerEndPos)
                    : nextHeaderPos <= targetGranule
                    ? new SeekTarget(-2, nextHeaderPos, nextHeaderEndPos)
                    : new SeekTarget(-1, headerPos, startPos);
        }

        /**
         * Peeks forward to the next valid frame header and returns its sample number,
         * or the total sample count when the end of the input is reached.
         */
        public final long findSyncPosition(ExtractorInput in)
                throws IOException,
                InterruptedIOException,
                SinkBase.SinkException,
                SessionBase.SessionException,
                CodecBase.CodecException,
                ParseFailure,
                LoaderBase.LoadException,
                SourceBase.SourceException {
            // Scanning stops once 6 or fewer bytes remain, so a candidate always has bytes after
            // its sync word.
            while (in.getPeekPosition() < in.getLength() - 6L) {
                long framePosition = in.getPeekPosition();
                byte[] header = new byte[2];
                boolean found = false;
                in.peekFully(header, 0, 2);
                // Reads the two peeked bytes as a big-endian value, for example 0x12 and 0x34 give
                // 0x1234.
                int sync = (header[0] & 0xff) << 8 | header[1] & 0xff;
                if (sync == syncPattern) {
                    ParsableBuffer buffer = new ParsableBuffer(16);
                    System.arraycopy(header, 0, buffer.data, 0, 2);
                    byte[] data = buffer.data;
                    int total = 0;
                    int read;
                    // Peeks up to 14 more bytes after the sync word; at the end of input a -1 read
                    // stops the loop, leaving fewer bytes.
                    for (; total < 14; total += read) {
                        read = in.peek(data, 2 + total, 14 - total);
                        if (read == -1) {
                            break;
                        }
                    }
                    buffer.setLimit(total);
                    // The peek position is moved back to the candidate's start, so a match leaves
                    // it on the header and a miss steps forward one byte below.
                    in.resetPeekPosition();
                    in.advancePeekPosition((int) (framePosition - in.getPosition()));
                    found = FrameHeaderChecker.check(buffer, source, syncPattern, frameState);
                } else {
                    in.resetPeekPosition();
                    in.advancePeekPosition((int) (framePosition - in.getPosition()));
                }
                if (found) {
                    break;
                }
                in.advancePeekPosition(1);
            }
            // The loop only ends early on a match, so a position still inside the limit means a
            // header was accepted; otherwise the peek moves to the end of input and the total
            // sample count stands in.
            if (in.getPeekPosition() < in.getLength() - 6L) {
                return frameState.sampleNumber;
            }
            in.advancePeekPosition((int) (in.getLength() - in.getPeekPosition()));
            return source.totalSamples;
        }
    }
}
