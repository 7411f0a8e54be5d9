package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** Test helper for the recording tests: opens the Record tab and plays the system's part for RecordService. */
final class RecordHarness {
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<RecordService> service;
    MainActivity main;

    RecordHarness(boolean freeSpace) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        long blocks = freeSpace ? 1 << 20 : 100;
        File dir = new File(FileUtils.getDefaultRecordDir());
        for (File f = dir; f != null; f = f.getParentFile()) {
            ShadowStatFs.registerStats(f, (int) blocks, (int) blocks, (int) blocks);
        }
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
        for (int k = 0; k < 100 && !done.getAsBoolean(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            runServices();
        }
        return done.getAsBoolean();
    }

    boolean awaitState(AudioRecorder.RecordState state) throws InterruptedException {
        return await(() -> AudioRecorder.getInstance().recordState == state);
    }
}
