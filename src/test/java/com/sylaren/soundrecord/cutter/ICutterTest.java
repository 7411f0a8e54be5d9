package com.sylaren.soundrecord.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MediaUtils;

/**
 * The cutter natives (stubs/native/cutlib_jni.c) where the job tests can't see a fault: exact
 * length, level and tone of a cut, a range past the end, the shared-file middle cut, and what
 * MediaUtils.parseMediaInfo reads from nativeGetAudioInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ICutterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File sineWav(String name) throws Exception {
        assertTrue(ICutter.loadNativeLibs());
        return TestAudio.writeWav(tmp.newFile(name), TestAudio.sine(440, 44100, 5), 44100, 1);
    }

    @Test
    public void cutAudioSlideKeepsStartToEndAtTheGivenVolume() throws Exception {
        File in = sineWav("in.wav");
        AudioCutter cutter = AudioCutter.holder.getInstance();
        cutter.progressBean.total = 100;
        cutter.startTimeMillis = -1;

        // start and end in seconds as Float.toString gives them, bitrate, sample rate, source codec, volume
        File wav = new File(tmp.getRoot(), "half.wav");
        assertEquals(0, ICutter.cutAudioSlide(in.getPath(), wav.getPath(), "1.0", "3.5", "128k", "44100", "pcm_s16le", "0.5"));
        int[] format = new int[2];
        short[] out = TestAudio.readWav(wav, format);
        assertEquals(44100, format[0]);
        assertEquals(1, format[1]);
        assertEquals(110250, out.length, 1);
        assertEquals(8192, TestAudio.peak(out), 100);
        assertEquals(440, TestAudio.frequency(out, 44100), 1);
        assertTrue("progress reached AudioCutter", cutter.startTimeMillis >= 0);

        // a range past the end gives an error code, not an empty "success"
        File empty = new File(tmp.getRoot(), "empty.mp3");
        assertNotEquals(0, ICutter.cutSharedAudioSlide(in.getPath(), empty.getPath(), "6.0", "7.0", "128k", "44100", "pcm_s16le"));
    }

    @Test
    public void cutSharedAudioMiddleDropsStartToEnd() throws Exception {
        File in = sineWav("in.wav");
        File wav = new File(tmp.getRoot(), "out.wav");

        // CutterService passes null and "1.0" as the last two arguments
        assertEquals(0, ICutter.cutSharedAudioMiddle(in.getPath(), wav.getPath(), "1.0", "3.5", "128k", "44100", "pcm_s16le", null, "1.0"));
        short[] out = TestAudio.readWav(wav, new int[2]);
        assertEquals(5 * 44100 - 110250, out.length, 1);
        assertEquals(16384, TestAudio.peak(out), 100);
    }

    @Test
    public void parseMediaInfoReadsTheNativeAudioInfo() throws Exception {
        HashMap<?, ?> info = MediaUtils.parseMediaInfo(sineWav("in.wav").getPath(), true);
        assertEquals("5000", info.get("Duration"));
        assertEquals("pcm_s16le", info.get("AudioCodec"));
        assertEquals("44100", info.get("AudioSampleRate"));
        assertEquals("705600", info.get("AudioBitrate"));

        File text = tmp.newFile("not-audio.txt");
        Files.write(text.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        assertNull(MediaUtils.parseMediaInfo(text.getPath(), true));
    }
}
