/*
 * Robolectric tests run whole screens through RecordHarness: the audio source page reached from
 * Settings and its gain slider, repair of a headerless WAV when the main screen opens, and the tip
 * shown when the microphone's start fails. That failure is simulated by the BusyMicrophone shadow.
 * Intents the app starts are drained from the shadow application's queue and matched by component
 * class name. nextStarted searches that queue, while withTag and seekBarIn search view trees.
 * tearDown calls RecordHarness.stopLeftover after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.sylaren.soundrecord.AudioOccupiedTipActivity;
import com.sylaren.soundrecord.AudioSourceActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.RequireRecordActivity;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Jobs 9, 11 and 46: the audio source page, repair of broken recordings, the microphone-busy tip. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    @After
    public void tearDown() throws Exception {
        RecordHarness.stopLeftover();
    }

    /** Job 9: Settings opens the source page; "microphone and device audio" shows both gain sliders, a slider stores its gain, and recording then asks for capture consent. */
    @Test
    public void audioSourcePageAndInternalSource() throws Exception {
        RecordHarness h = new RecordHarness(true);
        h.openRecordTab();
        // Tab index 3 holds SettingsFragment; R.id.bt there starts AudioSourceActivity, and that
        // intent is taken from the queue to build the page.
        SettingsFragment settings = h.openTab(3, SettingsFragment.class);
        settings.requireView().findViewById(R.id.bt).performClick();
        Intent open = nextStarted(h, AudioSourceActivity.class);
        // The page is built from the exact intent the app started, so it gets whatever extras
        // Settings put in it.
        AudioSourceActivity page = Robolectric.buildActivity(AudioSourceActivity.class, open).setup().visible().get();
        page.findViewById(R.id.q7).performClick();
        View list = page.getAudioSourcePopup().getContentView();
        // The popup's content view is measured and laid out by hand at a width of 1000 px before
        // its rows are searched and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // The test expects the row tagged 5 to store AudioSourceMapper.toSourceValue(6), read back
        // through getChannelCount.
        withTag(list, 5).performClick();
        assertEquals(AudioSourceMapper.toSourceValue(6), RecordSettings.getInstance().getChannelCount());
        View primary = page.findViewById(R.id.kh);
        View secondary = page.findViewById(R.id.im);
        // This source shows both gain areas, R.id.kh and R.id.im.
        assertEquals(View.VISIBLE, primary.getVisibility());
        assertEquals(View.VISIBLE, secondary.getVisibility());
        SeekBar gain = seekBarIn(secondary);
        int before = gain.getProgress();
        // A DPAD_RIGHT key press moves the slider by its key increment and fires its change
        // listener; the stored gain is progress over 100, so from 100 with an increment of 1 it
        // becomes 1.01.
        gain.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals((before + gain.getKeyProgressIncrement()) / 100f, RecordSettings.getInstance().getVolume(), 0.001f);
        // The same gain is also persisted under the key passed to Checks2.getMmkv(), read back
        // with b.
        assertEquals(RecordSettings.getInstance().getVolume(), Checks2.getMmkv().b("x86xos0js29"), 0.001f);

        // Clearing projectionIntent leaves no stored capture consent, so starting a recording has
        // to open RequireRecordActivity.
        RecordService.params.projectionIntent = null;
        RecordFragment tab = h.openRecordTab();
        RecordHarness.click(tab, R.id.o4);
        java.util.List<String> seen = new java.util.ArrayList<>();
        // Each poll drains every started activity into seen, so unrelated launches do not block
        // the match, and seen is printed if the wait fails.
        boolean asked = h.await(() -> {
            Intent i;
            while ((i = shadowOf(h.app).getNextStartedActivity()) != null) seen.add(String.valueOf(i.getComponent()));
            return seen.toString().contains(RequireRecordActivity.class.getName());
        });
        assertTrue("capture consent asked " + seen, asked);
    }

    /** Job 11: a recording left without its header (the app died while recording) is rebuilt as a WAV when the main screen starts. */
    @Test
    public void brokenWavRepairedOnStart() throws Exception {
        RecordHarness h = new RecordHarness(true);
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        File broken = new File(FileUtils.getDefaultRecordDir(), "Broken.wav");
        broken.getParentFile().mkdirs();
        // 88200 zero bytes are written with no header, so the file holds only sample data.
        byte[] pcm = new byte[88200];
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(pcm);
        }
        // The WAV format is set in RecordService.params before the repair entry is saved for the
        // broken file.
        RecordService.params.format = RecordConfig.AudioFormat2.WAV;
        RepairManager repair = RepairManager.Companion.getInstance();
        repair.saveRepairConfig(broken);
        // The marker is the repair recorder's output file; stopWriter(true) is called and the
        // marker must still exist before the main screen opens.
        File marker = repair.recorder.outputFile;
        repair.stopWriter(true);
        assertTrue(marker.exists());

        h.openRecordTab();
        // Repair counts as done once the marker is gone and the file has grown by exactly a
        // 44-byte WAV header.
        assertTrue("repaired", h.await(() -> !marker.exists() && broken.length() == 44 + pcm.length));
        byte[] head = new byte[44];
        try (RandomAccessFile in = new RandomAccessFile(broken, "r")) {
            in.readFully(head);
        }
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        // In the canonical 44-byte WAV header, offset 40 holds the little-endian data chunk size,
        // which must equal the 88200 PCM bytes.
        assertEquals(pcm.length, ByteBuffer.wrap(head, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
    }

    /** Job 46: with the microphone held by another app, Record leaves the recorder idle and opens the tip, which closes on its button. */
    @Test
    @Config(shadows = BusyMicrophone.class)
    public void busyMicrophoneOpensTheTip() throws Exception {
        RecordHarness h = new RecordHarness(true);
        // A turn of the screen first: the main screen is made anew, and only the new one answers.
        org.robolectric.android.controller.ActivityController<MainActivity> turned =
                Robolectric.buildActivity(MainActivity.class).setup().visible();
        turned.recreate();
        h.main = turned.get();
        RecordHarness.click(h.openTab(0, RecordFragment.class), R.id.o4);
        // One-element arrays let the lambda update the captured intent and the count.
        Intent[] opened = new Intent[1];
        int[] tips = new int[1];
        // Every started activity is drained and each tip is counted, so the later assertion
        // catches a tip opened twice.
        assertTrue("tip opened", h.await(() -> {
            Intent i;
            while ((i = shadowOf(h.app).getNextStartedActivity()) != null) {
                if (AudioOccupiedTipActivity.class.getName().equals(i.getComponent().getClassName())) {
                    opened[0] = i;
                    tips[0]++;
                }
            }
            return opened[0] != null;
        }));
        assertEquals(1, tips[0]);
        // The start failed, so the shared recorder must not be in RECORDING.
        assertNotEquals(AudioRecorder.RecordState.RECORDING, AudioRecorder.getInstance().recordState);
        AudioOccupiedTipActivity tip = Robolectric.buildActivity(AudioOccupiedTipActivity.class, opened[0]).setup().get();
        // The tip's R.id.ej button finishes it.
        tip.findViewById(R.id.ej).performClick();
        assertTrue(tip.isFinishing());
    }

    /** An AudioRecord whose start fails, as when another app holds the microphone. */
    @Implements(AudioRecord.class)
    public static class BusyMicrophone {
        /**
         * A fixed positive minimum buffer size lets an AudioRecord be built, so the failure
         * appears only at start.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 3528;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.ERROR;
        }
    }

    /**
     * Drains intents until one targets the given class; intents skipped on the way are consumed,
     * and an empty queue fails the test.
     */
    private static Intent nextStarted(RecordHarness h, Class<?> type) {
        Intent i;
        while ((i = shadowOf(h.app).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /**
     * Depth-first search, root included, that returns the first view whose tag equals the given
     * one, or null if none does.
     */
    private static View withTag(View v, Object tag) {
        if (tag.equals(v.getTag())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = withTag(((ViewGroup) v).getChildAt(i), tag);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first SeekBar found, the root included, or null if none.
     */
    private static SeekBar seekBarIn(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar r = seekBarIn(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
