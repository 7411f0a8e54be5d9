package unnamed;

/**
 * The 44-byte header of a PCM WAV file (RIFF/WAVE, one "fmt " chunk, one "data" chunk).
 */
public final class WavHeaders {

    public static final int HEADER_SIZE = 44;

    private WavHeaders() {
    }

    /**
     * @param dataLength     bytes of audio after the header
     * @param sampleRate     frames per second
     * @param channels       channel count
     * @param bitsPerSample  8 or 16
     */
    public static byte[] build(int dataLength, int sampleRate, int channels, int bitsPerSample) {
        if (dataLength < 0) {
            dataLength = 0;
        }
        int blockAlign = channels * bitsPerSample / 8;
        int byteRate = sampleRate * blockAlign;
        byte[] h = new byte[HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, 36 + dataLength);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, blockAlign);
        putShort(h, 34, bitsPerSample);
        putAscii(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] out, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            out[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] out, int offset, int value) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >> 8);
        out[offset + 2] = (byte) (value >> 16);
        out[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] out, int offset, int value) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >> 8);
    }
}
