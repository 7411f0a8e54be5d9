// Stand-in for ExoPlayer's FLAC frame-header reader used by FlacExtractor (and, through
// FrameHeaderChecker, by OggSeekingStream): checks that a frame header starts at the current
// position of a buffer and gives the number of the frame's first sample.
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class FlacFrameReader {

    /** Receives the first sample number of the frame whose header was read. */
    public static final class FrameSeeker {
        public long a;
    }

    /** Sample rates of codes 1 to 11 of the FLAC frame header. */
    private static final int[] SAMPLE_RATES = {
        88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000
    };

    /** Bits per sample of codes 0 to 7 (0: from STREAMINFO, -1: reserved). */
    private static final int[] SAMPLE_SIZES = {0, 8, 12, -1, 16, 20, 24, 32};

    private FlacFrameReader() {}

    /**
     * Reads a frame header at the position of {@code data}. Returns true if its first two bytes
     * are {@code frameStartMarker}, every field agrees with {@code info} and the CRC-8 matches;
     * the sample number is then stored in {@code holder}. The position is left after the header.
     */
    public static boolean a(ParsableByteArray data, StreamInfo info, int frameStartMarker,
            FrameSeeker holder) {
        int start = data.getPosition();
        long head = data.readUnsignedInt();
        if (head >>> 16 != frameStartMarker) {
            return false;
        }
        boolean variableBlockSize = (head >>> 16 & 1) == 1;
        int blockSizeKey = (int) (head >> 12 & 0xF);
        int sampleRateKey = (int) (head >> 8 & 0xF);
        int channelKey = (int) (head >> 4 & 0xF);
        int sampleSizeKey = (int) (head >> 1 & 0x7);
        boolean reservedBit = (head & 1) == 1;
        if (reservedBit || !channelsMatch(channelKey, info) || !sampleSizeMatches(sampleSizeKey, info)) {
            return false;
        }
        long number;
        try {
            number = data.readUtf8EncodedLong();
        } catch (NumberFormatException e) {
            return false;
        }
        long sampleNumber = variableBlockSize ? number : number * info.b;
        int blockSize = readBlockSize(data, blockSizeKey);
        if (blockSize == -1 || blockSize > info.b) {
            return false;
        }
        if (!readAndCheckSampleRate(data, sampleRateKey, info)) {
            return false;
        }
        int headerEnd = data.getPosition();
        int crc = data.readUnsignedByte();
        if (crc != crc8(data.getData(), start, headerEnd)) {
            return false;
        }
        holder.a = sampleNumber;
        return true;
    }

    private static boolean channelsMatch(int key, StreamInfo info) {
        if (key <= 7) {
            return key == info.g - 1;
        }
        // Left/side, right/side and mid/side coding are stereo only; 11 to 15 are reserved.
        return key <= 10 && info.g == 2;
    }

    private static boolean sampleSizeMatches(int key, StreamInfo info) {
        int bits = SAMPLE_SIZES[key];
        return bits == 0 || bits == info.h;
    }

    /** Returns the block size for the key, reading the extra bytes keys 6 and 7 call for. */
    private static int readBlockSize(ParsableByteArray data, int key) {
        if (key == 0) {
            return -1;
        } else if (key == 1) {
            return 192;
        } else if (key <= 5) {
            return 576 << (key - 2);
        } else if (key == 6) {
            return data.readUnsignedByte() + 1;
        } else if (key == 7) {
            return data.readUnsignedShort() + 1;
        } else {
            return 256 << (key - 8);
        }
    }

    private static boolean readAndCheckSampleRate(ParsableByteArray data, int key, StreamInfo info) {
        if (key == 0) {
            return true;
        } else if (key <= 11) {
            return SAMPLE_RATES[key - 1] == info.e;
        } else if (key == 12) {
            return data.readUnsignedByte() * 1000 == info.e;
        } else if (key == 13) {
            return data.readUnsignedShort() == info.e;
        } else if (key == 14) {
            return data.readUnsignedShort() * 10 == info.e;
        }
        return false;
    }

    /** CRC-8 with polynomial x^8 + x^2 + x + 1 over bytes [from, to). */
    private static int crc8(byte[] bytes, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : crc << 1 & 0xFF;
            }
        }
        return crc;
    }
}
