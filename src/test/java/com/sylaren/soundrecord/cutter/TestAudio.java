package com.sylaren.soundrecord.cutter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** 16-bit PCM WAV files and sines for the native stand-in tests. */
public final class TestAudio {

    private TestAudio() {
    }

    /** A mono sine of the given frequency, half of full scale. */
    public static short[] sine(double hz, int rate, double seconds) {
        short[] samples = new short[(int) Math.round(rate * seconds)];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) Math.round(16384 * Math.sin(2 * Math.PI * hz * i / rate));
        }
        return samples;
    }

    /** Writes interleaved samples as a 16-bit PCM WAV file. */
    public static File writeWav(File file, short[] samples, int rate, int channels) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) {
            b.putShort(s);
        }
        Files.write(file.toPath(), b.array());
        return file;
    }

    /** Samples of a 16-bit PCM WAV file (interleaved); rate and channels go to format[0], format[1]. */
    public static short[] readWav(File file, int[] format) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        b.position(12);
        while (b.remaining() >= 8) {
            byte[] id = new byte[4];
            b.get(id);
            int size = b.getInt();
            String chunk = new String(id);
            if (chunk.equals("fmt ")) {
                int start = b.position();
                b.getShort();
                format[1] = b.getShort();
                format[0] = b.getInt();
                b.position(start + size);
            } else if (chunk.equals("data")) {
                short[] samples = new short[Math.min(size, b.remaining()) / 2];
                b.asShortBuffer().get(samples);
                return samples;
            } else {
                b.position(b.position() + size + (size & 1));
            }
        }
        throw new IOException("no data chunk in " + file);
    }

    /**
     * Frequency of a mono tone: upward crossings from below -2000 to at or above 0 (so the encoder's
     * near-silent lead-in does not count), over the time from the first to the last of them.
     */
    public static double frequency(short[] samples, int rate) {
        int first = -1, last = -1, cycles = 0;
        boolean low = false;
        for (int i = 0; i < samples.length; i++) {
            if (samples[i] < -2000) {
                low = true;
            } else if (low && samples[i] >= 0) {
                low = false;
                if (first < 0) {
                    first = i;
                } else {
                    cycles++;
                }
                last = i;
            }
        }
        return cycles == 0 ? 0 : cycles * (double) rate / (last - first);
    }

    public static int peak(short[] samples) {
        int peak = 0;
        for (short s : samples) {
            peak = Math.max(peak, Math.abs(s));
        }
        return peak;
    }
}
