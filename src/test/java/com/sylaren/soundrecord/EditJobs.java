package com.sylaren.soundrecord;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.sylaren.soundrecord.cutter.TestAudio;
import com.sylaren.soundrecord.services.CutterService;
import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import unnamed.MediaUtils;

/** What the editing job tests share: sources, the editor opened as the picker opens it, the save run. */
final class EditJobs {
    private EditJobs() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A 440 Hz mono sine (half scale) of the given length in the app's external files. */
    static File wav(String name, double seconds) throws Exception {
        File dir = new File(app().getExternalFilesDir(null), "src");
        dir.mkdirs();
        File f = TestAudio.writeWav(new File(dir, name), TestAudio.sine(440, 44100, seconds), 44100, 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) (seconds * 1000), 0));
        return f;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int k = 0; k < 200 && !done.getAsBoolean(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The editor opened with the extras CutFileCoroutine and ShareEntry pass, once the waveform is loaded. */
    static <T extends CutterActivity> T editor(Class<T> cls, File file) throws Exception {
        Intent i = new Intent(app(), cls).putExtra("FilePath", file.getPath()).putExtra("FileName", file.getName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        waitFor(() -> a.soundFile != null);
        assertNotNull("waveform loaded", a.soundFile);
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The result page the editor started (its intent taken from the activity or, for pending intents, the app). */
    static CutResultActivity resultPage(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("result page started", next);
        return Robolectric.buildActivity(CutResultActivity.class, next).setup().get();
    }

    /** Runs the CutterService the result page started, as the system would, until the page shows the result. */
    static void runSave(CutResultActivity page) throws Exception {
        Intent svc = shadowOf(app()).getNextStartedService();
        assertNotNull("CutterService started", svc);
        Robolectric.buildService(CutterService.class, svc).create().startCommand(0, 1);
        android.widget.TextView name = page.findViewById(com.sylaren.soundrecord.voiceedit.R.id.h5);
        waitFor(() -> name.getText().length() > 0);
    }

    /** Duration in ms as the app reads it (MediaUtils.parseMediaInfo on the native cutter). */
    static long durationMs(String path) {
        HashMap<?, ?> info = MediaUtils.parseMediaInfo(path, true);
        assertNotNull("media info of " + path, info);
        return Long.parseLong((String) info.get("Duration"));
    }
}
