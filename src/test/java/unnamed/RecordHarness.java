package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Environment;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowStatFs;

/** Test helper for the recording tests: opens the Record tab and plays the system's part for RecordService. */
final class RecordHarness {
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<RecordService> service;
    MainActivity main;

    RecordHarness(boolean freeSpace) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int phase;

            /** A 440 Hz tone at the pace of a real microphone (44.1 kHz mono, 20 ms a read). */
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                int n = Math.min(sizeInBytes, 1764) & ~1;
                ByteBuffer out = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < n; i += 2) {
                    out.putShort(i, (short) (8000 * Math.sin(2 * Math.PI * 440 * phase++ / 44100.0)));
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        long blocks = freeSpace ? 1 << 20 : 100;
        File dir = new File(FileUtils.getDefaultRecordDir());
        for (File f = dir; f != null; f = f.getParentFile()) {
            ShadowStatFs.registerStats(f, (int) blocks, (int) blocks, (int) blocks);
        }
    }

    /** An AAC encoder for MediaCodec (none exists here): passes its input through. */
    static void addAacEncoder() {
        MediaFormat aac = new MediaFormat();
        aac.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.aac.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(true).build())
                .build());
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
    }

    /** The format as the quality picker stores it. */
    static void useFormat(RecordConfig.AudioFormat2 format) {
        Checks2.put(format.extension, "x86xdos0js2");
        RecordSettings.getInstance().format = format;
    }

    /** The Settings switch "ask for a tag on stop" (R.id.bo), stored as SettingsFragment stores it. */
    static void allowTagDialog(boolean allow) {
        RecordSettings.getInstance().setAllowAskLoaded(true);
        RecordSettings.getInstance().setAllowAskEnabled(allow);
        Checks2.put(allow, "x86xos0js15");
    }

    /** Opens the Record tab with WAV chosen and the tag dialog on stop as given, and starts recording. */
    RecordFragment startWav(boolean tagDialog) throws InterruptedException {
        useFormat(RecordConfig.AudioFormat2.WAV);
        allowTagDialog(tagDialog);
        RecordFragment tab = openRecordTab();
        click(tab, com.sylaren.soundrecord.voiceedit.R.id.o4);
        org.junit.Assert.assertTrue("recording", awaitRecording());
        return tab;
    }

    RecordFragment openRecordTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return find(main.getSupportFragmentManager());
    }

    private static RecordFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RecordFragment) return (RecordFragment) f;
            RecordFragment r = find(f.getChildFragmentManager());
            if (r != null) return r;
        }
        return null;
    }

    /** Turns the main screen's pager to page and returns the fragment shown there. */
    <T extends Fragment> T openTab(int page, Class<T> type) {
        androidx.viewpager2.widget.ViewPager2 pager = main.findViewById(com.sylaren.soundrecord.voiceedit.R.id.ul);
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        return findType(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T findType(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T r = findType(f.getChildFragmentManager(), type);
            if (r != null) return r;
        }
        return null;
    }

    /** A tap by the user on a check box (the settings handlers only take pressed changes). */
    static void tap(View box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        ShadowLooper.idleMainLooper();
    }

    static void click(Fragment fragment, int id) {
        View v = fragment.requireView().findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Delivers the started RecordService intents as the system would. */
    void runServices() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (!RecordService.class.getName().equals(i.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(RecordService.class, i).create();
            service.withIntent(i).startCommand(0, 1);
        }
    }

    boolean await(BooleanSupplier done) throws InterruptedException {
        for (int k = 0; k < 160 && !done.getAsBoolean(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            runServices();
        }
        return done.getAsBoolean();
    }

    /**
     * Ends a recording a failed test left running and lets the recorder's posted LiveData values
     * arrive: a postValue still queued when the test's looper is reset would block that LiveData
     * (a singleton's) in the next test.
     */
    static void stopLeftover() throws InterruptedException {
        AudioRecorder recorder = AudioRecorder.getInstance();
        if (recorder.recordState != AudioRecorder.RecordState.FINISH) recorder.stopRecording();
        if (recorder.recordThread != null) recorder.recordThread.join(3000);
        for (int k = 0; k < 20; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets ms pass for the recorder threads and on the app's clock. */
    void advance(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            runServices();
        }
    }

    /**
     * Waits for RECORDING and lets MediaExtractor (which reads no file here) describe the new
     * recording as the device's would, so the finish step can read its format.
     */
    boolean awaitRecording() throws InterruptedException {
        awaitState(AudioRecorder.RecordState.RECORDING);
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 1);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(AudioRecorder.getInstance().outputFile.getAbsolutePath()),
                format, new byte[1024]);
        return true;
    }

    boolean awaitState(AudioRecorder.RecordState state) throws InterruptedException {
        boolean ok = await(() -> AudioRecorder.getInstance().recordState == state);
        AudioRecorder r = AudioRecorder.getInstance();
        if (!ok) throw new AssertionError("wanted " + state + ", recorder " + r.recordState + " amr " + r.amrRecorder
                + " m4a " + r.m4aRecorder + " pcm " + r.pcmEncoder + " live " + RecordSettings.getRecordHelper().getValue());
        return ok;
    }
}
