/*
 * Checks an MP3 round trip. PCM from TestAudio is pushed through Mp3Encoder's static init, encode,
 * flush and close in that order, and the bytes are written to a temporary file. The file is then
 * probed with MediaUtils and decoded back to WAV through ICutter. The mono case checks codec,
 * rate, duration and pitch; the stereo case splits the interleaved samples and checks that each
 * channel keeps its own tone.
 */
package com.sylaren.soundrecord.recorder.audiomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylaren.soundrecord.cutter.ICutter;
import com.sylaren.soundrecord.cutter.TestAudio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MediaUtils;

/** Mp3Encoder on the libmp3lame stand-in (stubs/native/mp3lame_jni.c), fed as Mp3RecordWriter feeds it. */
@RunWith(RobolectricTestRunner.class)
public class Mp3EncoderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Encodes like Mp3RecordWriter.run: 1024-sample chunks, 2048-byte buffers, then flush. */
    private File encode(short[] left, short[] right, int channels, int rate) throws Exception {
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        // Each encoding starts with init and ends with close after flush; the arguments are the
        // channel count, the same rate twice, then 128 and 7.
        Mp3Encoder.init(channels, rate, rate, 128, 7);
        // Slices 1024 samples per call, and the last slice is shorter: 88200 mono samples give 86
        // full chunks and one of 136.
        for (int off = 0; off < left.length; off += 1024) {
            short[] l = Arrays.copyOfRange(left, off, Math.min(left.length, off + 1024));
            short[] r = Arrays.copyOfRange(right, off, Math.min(right.length, off + 1024));
            // encode returns the number of bytes written into buffer, and 0 is accepted; only a
            // negative value fails.
            int n = Mp3Encoder.encode(l, r, l.length, buffer);
            assertTrue("encode returned " + n, n >= 0);
            mp3.write(buffer, 0, n);
        }
        // flush must emit the remaining frames, so at least one byte is required.
        int n = Mp3Encoder.flush(buffer);
        assertTrue("flush returned " + n, n > 0);
        mp3.write(buffer, 0, n);
        Mp3Encoder.close();
        byte[] bytes = mp3.toByteArray();
        // The first eleven bits must all be set, the MP3 frame sync, so the stream starts directly
        // with a frame.
        assertEquals("MP3 frame sync", 0xFFE0, ((bytes[0] & 0xFF) << 8 | (bytes[1] & 0xE0)));
        File file = tmp.newFile("rec" + channels + ".mp3");
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Decodes file to 16-bit WAV through the cutter stand-in; rate and channels go to format. */
    private short[] decode(File mp3, int[] format) throws Exception {
        File wav = new File(tmp.getRoot(), mp3.getName() + ".wav");
        // The native libraries must load before cutSharedAudioSlide, and only a return of 0 is
        // taken as a successful decode.
        assertTrue(ICutter.loadNativeLibs());
        assertEquals(0, ICutter.cutSharedAudioSlide(mp3.getPath(), wav.getPath(), "0", "60.0", "128k", "0", "mp3"));
        return TestAudio.readWav(wav, format);
    }

    @Test
    public void monoSineDecodesBack() throws Exception {
        assertTrue(Mp3Encoder.libraryLoaded);
        short[] sine = TestAudio.sine(440, 44100, 2);
        // mono: Mp3RecordWriter passes the same array as both channels
        File mp3 = encode(sine, sine, 1, 44100);

        HashMap<?, ?> info = MediaUtils.parseMediaInfo(mp3.getPath(), true);
        assertEquals("mp3", info.get("AudioCodec"));
        assertEquals("44100", info.get("AudioSampleRate"));
        // Duration comes back as a string of milliseconds; 2000 ± 80 allows for the encoder's
        // delay and padding.
        assertEquals(2000, Long.parseLong((String) info.get("Duration")), 80);
        int[] format = new int[2];
        short[] pcm = decode(mp3, format);
        assertEquals(1, format[1]);
        // raw frames as the writer streams them: LAME's start delay and end padding stay in (< 0.1 s)
        assertEquals(2.0, pcm.length / 44100.0, 0.1);
        // The dominant frequency must stay within 1 Hz of 440.
        assertEquals(440, TestAudio.frequency(pcm, 44100), 1);
    }

    @Test
    public void stereoKeepsLeftAndRight() throws Exception {
        File mp3 = encode(TestAudio.sine(440, 48000, 1), TestAudio.sine(660, 48000, 1), 2, 48000);

        int[] format = new int[2];
        short[] pcm = decode(mp3, format);
        assertEquals(48000, format[0]);
        assertEquals(2, format[1]);
        // The decoded WAV is interleaved left then right, so even indexes form the left channel
        // and odd ones the right; distinct tones of 440 and 660 Hz show the channels were neither
        // swapped nor mixed.
        short[] left = new short[pcm.length / 2];
        short[] right = new short[pcm.length / 2];
        for (int i = 0; i < left.length; i++) {
            left[i] = pcm[2 * i];
            right[i] = pcm[2 * i + 1];
        }
        assertEquals(440, TestAudio.frequency(left, 48000), 1);
        assertEquals(660, TestAudio.frequency(right, 48000), 1);
    }
}
