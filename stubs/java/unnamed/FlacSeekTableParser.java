// Stand-in for ExoPlayer's parser of a FLAC SEEKTABLE metadata block (as read by FlacExtractor,
// with its 4-byte block header at the start of the buffer).
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;
import java.util.Arrays;

public final class FlacSeekTableParser {

    /** Sample number that marks a placeholder seek point. */
    private static final long PLACEHOLDER = -1L;

    private FlacSeekTableParser() {}

    /**
     * Reads the block header and then the 18-byte seek points (sample number, byte offset, frame
     * samples), stopping at the first placeholder point.
     */
    public static StreamInfo.SeekTable a(ParsableByteArray data) {
        data.skipBytes(1);
        int length = data.readUnsignedInt24();
        int count = length / 18;
        long[] sampleNumbers = new long[count];
        long[] offsets = new long[count];
        int points = 0;
        for (; points < count; points++) {
            long sampleNumber = data.readLong();
            if (sampleNumber == PLACEHOLDER) {
                break;
            }
            sampleNumbers[points] = sampleNumber;
            offsets[points] = data.readLong();
            data.skipBytes(2);
        }
        return new StreamInfo.SeekTable(Arrays.copyOf(sampleNumbers, points), Arrays.copyOf(offsets, points));
    }
}
