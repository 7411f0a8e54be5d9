package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-5 of the Record tab: record, rename, delete, play/more, time marks. */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {

    /** Job 1: start, pause, resume and stop from the Record tab write a WAV file with its DB row. */
    @Test
    public void recordWavWithPauseResumeStop() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        RecordFragment tab = h.openRecordTab();
        assertNotNull("Record tab", tab);
        RecordHarness.click(tab, R.id.o4);
        assertTrue("recording", h.awaitState(AudioRecorder.RecordState.RECORDING));
        Thread.sleep(300);
        RecordHarness.click(tab, R.id.o4);
        assertTrue("paused", h.awaitState(AudioRecorder.RecordState.PAUSE));
        RecordHarness.click(tab, R.id.o4);
        assertTrue("resumed", h.awaitState(AudioRecorder.RecordState.RECORDING));
        Thread.sleep(300);
        RecordHarness.allowTagDialog(false);
        RecordHarness.click(tab, R.id.rs);
        assertTrue("finished", h.awaitState(AudioRecorder.RecordState.FINISH));

        File file = AudioRecorder.getInstance().outputFile;
        assertTrue(file.getName().endsWith(".wav"));
        byte[] head = new byte[12];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(head);
        }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(head, 8, 4, "US-ASCII"));
        assertNotNull("DB row", App.injector.getRepository().findByPath(file.getAbsolutePath()));
    }
}
