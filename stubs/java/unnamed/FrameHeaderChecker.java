// Stand-in for ExoPlayer's frame-header check that OggSeekingStream's seek-point finder runs on
// bytes it peeked; it reads the header with FlacFrameReader.
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class FrameHeaderChecker {

    /** Receives the first sample number of the frame whose header was checked. */
    public static final class SampleHolder {
        public long sampleNumber;
    }

    private FrameHeaderChecker() {}

    /**
     * Returns whether {@code buffer} starts with a frame header that fits {@code info} and starts
     * with {@code syncPattern}; on success the frame's first sample number is put in {@code holder}.
     */
    public static boolean check(ParsableBuffer buffer, StreamInfo info, int syncPattern,
            SampleHolder holder) {
        FlacFrameReader.FrameSeeker result = new FlacFrameReader.FrameSeeker();
        boolean found;
        try {
            found = FlacFrameReader.a(new ParsableByteArray(buffer.data, buffer.limit), info,
                    syncPattern, result);
        } catch (IndexOutOfBoundsException e) {
            found = false;
        }
        if (found) {
            holder.sampleNumber = result.a;
        }
        return found;
    }
}
