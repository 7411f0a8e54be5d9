// Stand-in for ExoPlayer's Ogg page header that OggPacketReader reads pages with (layout as in RFC
// 3533: "OggS", version, header type flags, granule position, serial number, sequence number, CRC,
// segment count and lacing table).
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import java.io.IOException;

public final class OggPageHeader {

    private static final int CAPTURE_PATTERN = 0x4F676753; // "OggS"
    private static final int FIXED_SIZE = 27;

    /** Header type flags; bit 0 set means the page continues a packet from the previous page. */
    public int flags;
    /** Size of the whole header, lacing table included. */
    public int headerSize;
    /** Number of entries in the lacing table. */
    public int segmentCount;
    /** Lacing values, each 0 to 255. */
    public final int[] segmentTable = new int[255];

    private final byte[] scratch = new byte[FIXED_SIZE];

    /**
     * Skips forward until the input is at an Ogg capture pattern, not going past {@code limit}
     * (-1 for no limit). Returns false if none is found before the end.
     */
    public boolean populate(ExtractorInput input, long limit) throws IOException {
        input.resetPeekPosition();
        while (limit == -1 || input.getPosition() + 4 <= limit) {
            if (!input.peekFully(scratch, 0, 4, true)) {
                return false;
            }
            input.resetPeekPosition();
            if (readInt(scratch, 0) == CAPTURE_PATTERN) {
                return true;
            }
            if (!input.skipFully(1, true)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Peeks the page header at the input's position and fills the fields. A header that is cut
     * off or malformed gives false when {@code quiet}, and a ParserException otherwise.
     */
    public boolean verify(ExtractorInput input, boolean quiet) throws IOException {
        flags = 0;
        headerSize = 0;
        segmentCount = 0;
        input.resetPeekPosition();
        boolean complete;
        try {
            complete = input.peekFully(scratch, 0, FIXED_SIZE, true);
        } catch (java.io.EOFException e) {
            complete = false;
        }
        if (!complete || readInt(scratch, 0) != CAPTURE_PATTERN) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForMalformedContainer("No Ogg page header found", null);
        }
        if (scratch[4] != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForUnsupportedContainerFeature("Unsupported Ogg stream version");
        }
        flags = scratch[5] & 0xFF;
        segmentCount = scratch[26] & 0xFF;
        headerSize = FIXED_SIZE + segmentCount;
        byte[] lacing = new byte[segmentCount];
        input.peekFully(lacing, 0, segmentCount);
        for (int i = 0; i < segmentCount; i++) {
            segmentTable[i] = lacing[i] & 0xFF;
        }
        return true;
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF);
    }
}
