package com.sylaren.soundrecord.cutter;

import static com.sylaren.soundrecord.cutter.CutterHarness.audioInfo;
import static com.sylaren.soundrecord.cutter.CutterHarness.cut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cutter natives (stubs/native/cutlib_jni.c) called as CutterService and MediaUtils call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ICutterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File sineWav(String name, double hz, int rate, double seconds) throws Exception {
        return TestAudio.writeWav(tmp.newFile(name), TestAudio.sine(hz, rate, seconds), rate, 1);
    }

    @Test
    public void cutAudioSlideKeepsStartToEnd() throws Exception {
        File in = sineWav("in.wav", 440, 44100, 5);
        File mp3 = new File(tmp.getRoot(), "out.mp3");
        int callsBefore = CutterHarness.progressCalls();

        // start and end in seconds as Float.toString gives them, bitrate, sample rate, source codec, volume
        assertEquals(0, cut("cutAudioSlide", in.getPath(), mp3.getPath(), "1.0", "3.5", "128k", "44100", "pcm_s16le", null));
        Map<String, String> info = audioInfo(mp3);
        assertEquals("mp3", info.get("AudioCodec"));
        assertEquals(2500, Long.parseLong(info.get("Duration")), 60);
        if (callsBefore >= 0) {
            assertTrue("onProgressCallback was called", CutterHarness.progressCalls() > callsBefore);
        }

        // to WAV with volume 0.5: exactly 2.5 s, half the level, same tone
        File wav = new File(tmp.getRoot(), "half.wav");
        assertEquals(0, cut("cutAudioSlide", in.getPath(), wav.getPath(), "1.0", "3.5", "128k", "44100", "pcm_s16le", "0.5"));
        int[] format = new int[2];
        short[] out = TestAudio.readWav(wav, format);
        assertEquals(44100, format[0]);
        assertEquals(1, format[1]);
        assertEquals(110250, out.length, 1);
        assertEquals(8192, TestAudio.peak(out), 100);
        assertEquals(440, TestAudio.frequency(out, 44100), 1);

        // a range past the end gives an error code, not an empty "success"
        File empty = new File(tmp.getRoot(), "empty.mp3");
        assertTrue(cut("cutSharedAudioSlide", in.getPath(), empty.getPath(), "6.0", "7.0", "128k", "44100", "pcm_s16le") != 0);
    }

    @Test
    public void cutSharedAudioMiddleDropsStartToEnd() throws Exception {
        File in = sineWav("in.wav", 440, 44100, 5);
        File wav = new File(tmp.getRoot(), "out.wav");

        // CutterService passes null and "1.0" as the last two arguments
        assertEquals(0, cut("cutSharedAudioMiddle", in.getPath(), wav.getPath(), "1.0", "3.5", "128k", "44100", "pcm_s16le", null, "1.0"));
        short[] out = TestAudio.readWav(wav, new int[2]);
        assertEquals(5 * 44100 - 110250, out.length, 1);
        assertEquals(16384, TestAudio.peak(out), 100);
    }

    @Test
    public void concatFilesAndMergerToMp3JoinInputs() throws Exception {
        File a = sineWav("a.wav", 440, 44100, 2);
        short[] mono = TestAudio.sine(880, 22050, 1);
        short[] stereo = new short[mono.length * 2];
        for (int i = 0; i < mono.length; i++) {
            stereo[2 * i] = stereo[2 * i + 1] = mono[i];
        }
        File b = TestAudio.writeWav(tmp.newFile("b.wav"), stereo, 22050, 2);

        // the concat list CutterService writes: "file '<path>'" lines joined by CRLF
        File list = tmp.newFile("list.txt");
        Files.write(list.toPath(), ("file '" + a + "'\r\nfile '" + b + "'").getBytes(StandardCharsets.UTF_8));
        File m4a = new File(tmp.getRoot(), "joined.m4a");
        assertEquals(0, cut("concatFiles", list.getPath(), m4a.getPath(), "2.0", "2.5", "128k", "44100", "pcm_s16le"));
        Map<String, String> info = audioInfo(m4a);
        assertEquals("aac", info.get("AudioCodec"));
        assertEquals(3000, Long.parseLong(info.get("Duration")), 60);

        // MergeActivity's filter graph: [0] trimmed to 0.5..1.5 s, [1] whole
        File mp3 = new File(tmp.getRoot(), "Merge.mp3");
        String graph = "[0]atrim=0.5:1.5[a1];[1]atrim=duration=60000[a2];[a1][a2]concat=n=2:v=0:a=1";
        assertEquals(0, cut("mergerToMp3", new String[]{a.getPath(), b.getPath()}, mp3.getPath(), graph, "2", "44100", "128000"));
        info = audioInfo(mp3);
        assertEquals("mp3", info.get("AudioCodec"));
        assertEquals("44100", info.get("AudioSampleRate"));
        assertEquals(2000, Long.parseLong(info.get("Duration")), 60);
    }

    @Test
    public void nativeGetAudioInfoGivesWhatParseMediaInfoReads() throws Exception {
        File in = sineWav("in.wav", 440, 44100, 5);
        Map<String, String> info = audioInfo(in);
        assertEquals("5000", info.get("Duration"));
        assertEquals("pcm_s16le", info.get("AudioCodec"));
        assertEquals("44100", info.get("AudioSampleRate"));
        assertEquals("705600", info.get("AudioBitrate"));

        File text = tmp.newFile("not-audio.txt");
        Files.write(text.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        assertNull(audioInfo(text));
    }
}
