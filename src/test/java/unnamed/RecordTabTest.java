/*
 * Robolectric tests drive the Record tab through RecordHarness and check what each recording run
 * leaves behind: the output file's header bytes and name, and its repository row with time marks
 * and tag. Control goes through clicks on the tab's buttons, where R.id.o4 starts, pauses and
 * resumes in turn and R.id.rs stops. Each step waits on AudioRecorder's shared state with
 * awaitState or awaitRecording, because the state changes asynchronously. AudioRecorder and
 * RecordSettings are read through getInstance, so outputFile, encoderConfig and tagItems are read
 * from them after FINISH to locate the file and row. tearDown calls RecordHarness.stopLeftover
 * after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import androidx.viewpager2.widget.ViewPager2;
import java.io.File;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import java.io.RandomAccessFile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-5 of the Record tab: record, rename, delete, play/more, time marks. */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {
    @After
    public void tearDown() throws Exception {
        RecordHarness.stopLeftover();
    }

    /** Job 1: start, pause, resume and stop from the Record tab write a WAV file with its DB row. */
    @Test
    public void recordWavWithPauseResumeStop() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        RecordFragment tab = h.openRecordTab();
        assertNotNull("Record tab", tab);
        // The same R.id.o4 button starts, then pauses, then resumes, depending on the current
        // state.
        RecordHarness.click(tab, R.id.o4);
        assertTrue("recording", h.awaitRecording());
        h.advance(300);
        RecordHarness.click(tab, R.id.o4);
        assertTrue("paused", h.awaitState(AudioRecorder.RecordState.PAUSE));
        RecordHarness.click(tab, R.id.o4);
        assertTrue("resumed", h.awaitRecording());
        h.advance(300);
        // The tag dialog is turned off so a stop goes straight to FINISH; stopDialogTagsRecording
        // shows that with it on, a stop pauses instead.
        RecordHarness.allowTagDialog(false);
        RecordHarness.click(tab, R.id.rs);
        assertTrue("finished", h.awaitState(AudioRecorder.RecordState.FINISH));

        File file = AudioRecorder.getInstance().outputFile;
        assertTrue(file.getName().endsWith(".wav"));
        // Only 12 bytes are read: "RIFF" at offset 0, the chunk size at 4 and "WAVE" at 8.
        byte[] head = new byte[12];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(head);
        }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(head, 8, 4, "US-ASCII"));
        // The row is looked up by the output file's absolute path.
        assertNotNull("DB row", App.injector.getRepository().findByPath(file.getAbsolutePath()));
    }

    /**
     * Job 1, the other pipelines: MP3 (LAME) writes MPEG frames, M4A goes through MediaCodec and
     * MediaMuxer (a pass-through AAC codec here), AMR through MediaRecorder (which writes nothing
     * here); each gets its file and row.
     */
    @Test
    public void recordMp3M4aAmr() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.allowTagDialog(false);
        // An AAC encoder is registered so the M4A pipeline finds a codec under Robolectric.
        RecordHarness.addAacEncoder();
        RecordFragment tab = h.openRecordTab();
        // The formats run one after another on the same tab; each reaches FINISH before the next
        // starts, and outputFile is read anew for each run.
        for (RecordConfig.AudioFormat2 format : new RecordConfig.AudioFormat2[] {
                RecordConfig.AudioFormat2.MP3, RecordConfig.AudioFormat2.M4A, RecordConfig.AudioFormat2.AMR}) {
            RecordHarness.useFormat(format);
            RecordHarness.click(tab, R.id.o4);
            assertTrue(format + " recording", h.awaitRecording());
            h.advance(400);
            RecordHarness.click(tab, R.id.rs);
            assertTrue(format + " finished", h.awaitState(AudioRecorder.RecordState.FINISH));
            File file = AudioRecorder.getInstance().outputFile;
            assertTrue(file.getName(), file.getName().endsWith(format.extension));
            // AMR is exempt from the size check because its file may be empty here.
            assertTrue(format + " written", format == RecordConfig.AudioFormat2.AMR || file.length() > 0);
            if (format == RecordConfig.AudioFormat2.MP3) {
                byte[] head = new byte[2];
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.readFully(head);
                }
                // An MPEG audio frame starts with 11 set sync bits: all of byte 0 and the top
                // three of byte 1, hence the 0xE0 mask.
                assertTrue("MPEG frame sync", (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0);
            }
            assertNotNull(format + " row", App.injector.getRepository().findByPath(file.getAbsolutePath()));
        }
    }

    /** Job 2: the name typed in the name field (invalid characters replaced) names the recording. */
    @Test
    public void nameFieldNamesTheRecording() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        RecordHarness.allowTagDialog(false);
        RecordFragment tab = h.openRecordTab();
        EditText name = tab.requireView().findViewById(R.id.h0);
        // ':' is replaced by '_', so the file becomes "Talk_1.wav", and after finishing
        // RecordSettings.outputPath still starts with that name.
        name.setText("Talk:1");
        RecordHarness.click(tab, R.id.o4);
        assertTrue(h.awaitRecording());
        assertEquals("Talk_1.wav", AudioRecorder.getInstance().outputFile.getName());
        RecordHarness.click(tab, R.id.rs);
        assertTrue(h.awaitState(AudioRecorder.RecordState.FINISH));
        assertTrue(new File(RecordSettings.getInstance().outputPath).getName().startsWith("Talk_1"));
    }

    /** Job 1: a start that the recorder fails (a name too long for the file system) is toasted. */
    @Test
    public void failedStartIsToasted() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        RecordFragment tab = h.openRecordTab();
        ((EditText) tab.requireView().findViewById(R.id.h0)).setText(new String(new char[300]).replace('\0', 'a'));
        RecordHarness.click(tab, R.id.o4);
        assertTrue(h.awaitState(AudioRecorder.RecordState.FINISH));
        h.advance(200);
        assertEquals(tab.getString(R.string.iw), ShadowToast.getTextOfLatestToast());
    }

    /** Job 3: delete on a paused recording, confirmed, stops it and removes its file and row. */
    @Test
    public void deletePausedRecording() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        RecordFragment tab = h.openRecordTab();
        RecordHarness.click(tab, R.id.o4);
        assertTrue(h.awaitRecording());
        h.advance(200);
        RecordHarness.click(tab, R.id.o4);
        assertTrue(h.awaitState(AudioRecorder.RecordState.PAUSE));
        File file = AudioRecorder.getInstance().outputFile;
        assertTrue(file.exists());
        // R.id.f7 opens a confirmation dialog; after its positive button, both the file and its
        // row must be gone.
        RecordHarness.click(tab, R.id.f7);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("deleted", h.await(() -> !file.exists()));
        assertNull(App.injector.getRepository().findByPath(file.getAbsolutePath()));
    }

    /** Job 4: play on the result panel turns to the list page; its more menu renames the saved recording (file, row and panel). */
    @Test
    public void resultPanelPlayAndMore() throws Exception {
        RecordHarness h = new RecordHarness(true);
        // startWav gets false here, unlike stopDialogTagsRecording, where true makes the stop
        // pause for a tag dialog.
        RecordFragment tab = h.startWav(false);
        h.advance(300);
        RecordHarness.click(tab, R.id.rs);
        assertTrue(h.awaitState(AudioRecorder.RecordState.FINISH));
        // encoderConfig is set only some time after FINISH, so the test waits for it before
        // reading its path and id.
        h.await(() -> RecordSettings.getInstance().encoderConfig != null);
        View panel = tab.requireView().findViewById(R.id.p3);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecordHarness.click(tab, R.id.ku);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("more menu", menu);
        // R.id.ql must be in the more menu, and R.id.oo is the item that opens the rename dialog.
        assertNotNull(menu.getMenu().findItem(R.id.ql));
        File saved = new File(RecordSettings.getInstance().encoderConfig.path);
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.oo));
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.list_rename_input)).setText("Band practice");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The typed name keeps the ".wav" extension and the same folder; the old file must be
        // gone, and the panel name and the row's path must be updated.
        File renamed = new File(saved.getParentFile(), "Band practice.wav");
        assertTrue("renamed", h.await(renamed::exists));
        assertTrue(!saved.exists());
        assertTrue(h.await(() -> "Band practice.wav".equals(tab.fileNameView.getText().toString())));
        assertEquals(renamed.getPath(), App.injector.getRepository().getById(RecordSettings.getInstance().encoderConfig.id).path);
        // Clicking the panel R.id.p3 must move the R.id.ul pager to page 1.
        RecordHarness.click(tab, R.id.p3);
        ViewPager2 pager = h.main.findViewById(R.id.ul);
        assertTrue("list page", h.await(() -> pager.getCurrentItem() == 1));
    }

    /** Job 5: a time mark added while recording is stored with the recording's row. */
    @Test
    public void timeMarkStoredWithRecording() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordFragment tab = h.startWav(false);
        h.advance(1200);
        RecordHarness.click(tab, R.id.jo);
        // One click on R.id.jo adds exactly one entry to tagItems.
        assertEquals(1, RecordSettings.getInstance().tagItems.size());
        RecordHarness.click(tab, R.id.rs);
        assertTrue(h.awaitState(AudioRecorder.RecordState.FINISH));
        AudioFile row = App.injector.getRepository().getById(RecordSettings.getInstance().encoderConfig.id);
        assertEquals(AudioRecorder.getInstance().outputFile.getAbsolutePath(), row.path);
        // timeMarks stores each mark followed by a comma, so a single mark m is stored as "m,".
        assertEquals(RecordSettings.getInstance().tagItems.get(0) + ",", row.timeMarks);
    }

    /** Job 6: stop with the tag dialog saves the picked tag on the row. */
    @Test
    public void stopDialogTagsRecording() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordFragment tab = h.startWav(true);
        h.advance(300);
        RecordHarness.click(tab, R.id.rs);
        // With the tag dialog on, a stop leaves the recording paused until the dialog is saved.
        assertTrue("paused for the tag", h.awaitState(AudioRecorder.RecordState.PAUSE));
        RecordPauseDialog dialog = tab.dialog;
        assertTrue(dialog.isShowing());
        // The second child of tagGroup is checked, yet the row must carry entry 0 of R.array.b:
        // the radio children are offset by one from the array.
        String tag = tab.getResources().getStringArray(R.array.b)[0];
        RadioButton choice = (RadioButton) dialog.tagGroup.getChildAt(1);
        dialog.tagGroup.check(choice.getId());
        dialog.saveButton.performClick();
        assertTrue(h.awaitState(AudioRecorder.RecordState.FINISH));
        AudioFile row = App.injector.getRepository().getById(RecordSettings.getInstance().encoderConfig.id);
        assertEquals(AudioRecorder.getInstance().outputFile.getAbsolutePath(), row.path);
        assertEquals(tag, row.recordTag);
    }
}
