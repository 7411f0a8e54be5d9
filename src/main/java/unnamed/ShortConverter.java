package unnamed;

/**
 * 16-bit little-endian PCM helpers used by the recorder: byte/short conversion, gain and mixing,
 * and the sample rates probed when the microphone is checked (ascending).
 */
public final class ShortConverter {

    public static final int[] SAMPLE_RATES = {8000, 11025, 16000, 22050, 32000, 44100, 48000, 88200, 96000};

    private ShortConverter() {
    }

    /** Little-endian byte pairs to samples; a trailing odd byte is dropped. */
    public static short[] toShortArray(byte[] bytes) {
        if (bytes == null) {
            return new short[0];
        }
        short[] samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return samples;
    }

    public static short[] toShorts(byte[] bytes) {
        return toShortArray(bytes);
    }

    public static byte[] toBytes(short[] samples) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) samples[i];
            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return bytes;
    }

    private static short clamp(double value) {
        if (value > Short.MAX_VALUE) {
            return Short.MAX_VALUE;
        }
        if (value < Short.MIN_VALUE) {
            return Short.MIN_VALUE;
        }
        return (short) Math.round(value);
    }

    /** Every sample multiplied by gain and clipped to 16 bits; null for null input. */
    public static byte[] applyGain(byte[] pcm, float gain) {
        if (pcm == null) {
            return null;
        }
        short[] samples = toShortArray(pcm);
        for (int i = 0; i < samples.length; i++) {
            samples[i] = clamp(samples[i] * (double) gain);
        }
        return toBytes(samples);
    }

    /**
     * Sample-wise sum of two streams, clipped to 16 bits. The result has the length of the longer
     * stream; the shorter one counts as silence past its end.
     */
    public static byte[] mix(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        short[] a = toShortArray(first);
        short[] b = toShortArray(second);
        short[] out = new short[Math.max(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            int sa = i < a.length ? a[i] : 0;
            int sb = i < b.length ? b[i] : 0;
            out[i] = clamp(sa + sb);
        }
        return toBytes(out);
    }
}
