/*
 * Sets SetVolumeCutterActivity's seek bar to 150 and saves through the result page. It then
 * decodes the saved file back to WAV and checks its length and peak against the 2 s source.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.cutter.TestAudio;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.MediaUtils;

/** Job 26: SetVolumeCutterActivity's seek bar changes the loudness of the saved copy (above 200 % it asks to pay: AdsTest). */
@RunWith(RobolectricTestRunner.class)
public class SetVolumeJobTest {

    /**
     * Reached through the activity's view binding, not by view id.
     */
    private static SeekBar seekBar(SetVolumeCutterActivity a) {
        return a.binding.volumePanel.seekBar;
    }

    @Test
    public void oneHundredFiftyPercentSavesALouderCopy() throws Exception {
        SetVolumeCutterActivity editor = EditJobs.editor(SetVolumeCutterActivity.class, EditJobs.wav("quiet.wav", 2));
        seekBar(editor).setProgress(150);
        editor.findViewById(R.id.p7).performClick();
        EditJobs.runSave(EditJobs.resultPage(editor));

        String out = AudioCutter.holder.getInstance().getCutterBean().filePath;
        // Changing the volume must keep the 2 s length, within 60 ms.
        assertEquals(2000, EditJobs.durationMs(out), 60);
        File wav = new File(editor.getCacheDir(), "decoded.wav");
        // Decodes the saved file into decoded.wav in the cache folder; the call must return 0
        // before the peak is read.
        assertEquals(0, com.sylaren.soundrecord.cutter.ICutter.cutSharedAudioSlide(out, wav.getPath(), "0", "60.0", "128k", "0", "mp3"));
        // the source peaks at 16384: 1.5 times as loud
        assertEquals(24576, TestAudio.peak(TestAudio.readWav(wav, new int[2])), 1200);
    }
}
