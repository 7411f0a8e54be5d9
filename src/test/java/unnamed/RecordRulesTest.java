/*
 * Robolectric unit tests pin down rules that other recording tests depend on, without opening the
 * main screen. They cover how RecordConfig resolves sample rate and bit depth per format, how
 * RecordStorage builds unique file paths, how RecordFileNamer checks typed names, how
 * RepairManager reads and deletes stored repair entries, and how RecordWidgetReceiver reacts when
 * microphone permission is denied. encoderRateRules sets RecordConfig's static sampleRateOverride
 * to 0 at its start and again at its end, so that test does not depend on or leave behind an
 * override.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.receiver.RecordWidgetReceiver;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the recording jobs rest on: encoder rates, file naming, repair entries, widget guards. */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {

    /** MP3 snaps rates to what LAME takes, M4A caps at 48 kHz, WAV passes through; the probed override wins. */
    @Test
    public void encoderRateRules() {
        // The override is static and shared with other tests; 0 means no override, as the reads
        // below show.
        RecordConfig.sampleRateOverride = 0;
        // For MP3, 11025 reads back as 16000, 96000 as 48000, and 8000 unchanged; the third
        // argument 3 yields 16 bits here but 8 bits for WAV below.
        RecordConfig mp3 = new RecordConfig(RecordConfig.AudioFormat2.MP3, 1, 3, 11025);
        assertEquals(16000, mp3.getSampleRate());
        assertEquals(16, mp3.getBitDepth());
        // sampleRate is a public field and getSampleRate reflects changes made after construction,
        // so the rate is resolved on each read.
        mp3.sampleRate = 96000;
        assertEquals(48000, mp3.getSampleRate());
        mp3.sampleRate = 8000;
        assertEquals(8000, mp3.getSampleRate());
        assertEquals(48000, new RecordConfig(RecordConfig.AudioFormat2.M4A, 1, 2, 96000).getSampleRate());
        RecordConfig wav = new RecordConfig(RecordConfig.AudioFormat2.WAV, 1, 3, 96000);
        assertEquals(96000, wav.getSampleRate());
        assertEquals(8, wav.getBitDepth());
        // A nonzero override replaces even the WAV config's own 96000.
        RecordConfig.sampleRateOverride = 22050;
        assertEquals(22050, wav.getSampleRate());
        RecordConfig.sampleRateOverride = 0;
    }

    /** A taken name gets "(1)", a typed name replaces the generated one, and invalid characters are refused. */
    @Test
    public void fileNamingRules() throws Exception {
        // WAV is selected so the built paths end in ".wav".
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        RecordStorage storage = RecordStorage.getInstance();
        storage.customName = "Lecture";
        String first = storage.buildRecordFilePath();
        assertTrue(first, first.endsWith("/Lecture.wav"));
        // Creating the file takes the name, so the next build inserts "(1)" before the extension.
        assertTrue(new File(first).createNewFile());
        assertTrue(storage.buildRecordFilePath().endsWith("/Lecture(1).wav"));
        // An empty custom name falls back to a generated name containing "Record-".
        storage.customName = "";
        assertTrue(storage.buildRecordFilePath().contains("/Record-"));

        RecordFileNamer namer = new RecordFileNamer();
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setText("a?b");
        // "a?b" is refused and errorMessage names the "?"; a valid name clears the message to the
        // empty string.
        assertFalse(namer.validateFileName(input));
        assertTrue(namer.errorMessage.getValue().contains("?"));
        input.setText("ab");
        assertTrue(namer.validateFileName(input));
        assertEquals("", namer.errorMessage.getValue());
    }

    /** A repair entry without its channel key, or without any entry, is no repair config; an unknown format reads as M4A. */
    @Test
    public void repairEntryRules() {
        File marker = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m1");
        // Nothing is stored for the marker yet, so no config is read.
        assertNull(RepairManager.readRepairConfig(marker));
        // Entries are stored under "Repair_" plus the marker's absolute path; this one lacks
        // channelConfig, so it still reads as null.
        Checks2.putString("{\"format\":\".wav\",\"encodingConfig\":2}", "Repair_" + marker.getAbsolutePath());
        assertNull(RepairManager.readRepairConfig(marker));
        // The unknown ".xyz" format falls back to M4A, the JSON gives no rate and 44100 is read,
        // and the path is kept exactly as stored.
        Checks2.putString("{\"format\":\".xyz\",\"channelConfig\":2,\"encodingConfig\":2,\"defaultSaveRecordPath\":\"/r/a.xyz\"}",
                "Repair_" + marker.getAbsolutePath());
        RecordConfig config = RepairManager.readRepairConfig(marker);
        assertNotNull(config);
        assertEquals(RecordConfig.AudioFormat2.M4A, config.format);
        assertEquals(2, config.channelCount);
        assertEquals(44100, config.sampleRate);
        assertEquals("/r/a.xyz", config.filePath);
        // Deleting the repair files for the marker's path also drops the stored entry, so the read
        // returns null again.
        RepairManager.deleteRepairFiles(marker.getAbsolutePath());
        assertNull(RepairManager.readRepairConfig(marker));
    }

    /** The widget's start without the microphone permission opens the app to ask for it; a second tap within 500 ms is ignored. */
    @Test
    public void widgetStartWithoutPermission() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // With RECORD_AUDIO denied, the broadcast starts MainActivity with LaunchFrom set to 6
        // instead of starting a service.
        shadowOf(app).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        RecordWidgetReceiver receiver = new RecordWidgetReceiver();
        receiver.onReceive(app, new Intent("StartRecordWidgetAction"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getIntExtra("LaunchFrom", -1));
        // A second broadcast sent right away starts neither an activity nor a service.
        receiver.onReceive(app, new Intent("StartRecordWidgetAction"));
        assertNull("debounced", shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
