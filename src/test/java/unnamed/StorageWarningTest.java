/*
 * Robolectric tests for the storage-folder warning. chosenFolder stores a path under the
 * preference key displayed_custom_storage_path. pollDialog waits about 1.5 seconds for the latest
 * shown dialog. In the missing-folder test, no dialog may appear during the splash screen. Once
 * the splash screen's next activity is started, a StoragePathDialog naming the path must show. An
 * existing folder must produce no dialog.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.SplashActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 30: a storage folder chosen in the settings that is gone is reported once the splash screen has passed. */
@RunWith(RobolectricTestRunner.class)
public class StorageWarningTest {

    /**
     * Returns the latest dialog as soon as one exists, or null after 30 rounds of a 50 ms sleep
     * and an idle.
     */
    private static Dialog pollDialog() throws InterruptedException {
        for (int k = 0; k < 30; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            if (ShadowDialog.getLatestDialog() != null) return ShadowDialog.getLatestDialog();
        }
        return null;
    }

    private static void chosenFolder(String path) {
        // commit writes synchronously, so the value is stored before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("displayed_custom_storage_path", path).commit();
    }

    @Test
    public void missingFolderIsReportedAfterSplash() throws Exception {
        // A path under the files directory that is never created.
        String gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Gone/Memos").getAbsolutePath();
        chosenFolder(gone);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This poll spends its full 1.5 seconds when no dialog appears.
        assertNull("not over the splash screen", pollDialog());
        // Advances 1100 ms of looper time so the splash screen's pending work runs before its
        // started intent is read.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog dialog = pollDialog();
        // instanceof is false for null, so this also fails when no dialog appeared.
        assertTrue(dialog instanceof StoragePathDialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The message must contain the full absolute path.
        assertTrue(message.getText().toString().contains(gone));
    }

    @Test
    public void existingFolderIsNotReported() throws Exception {
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Memos");
        // mkdirs returns true only when it created the folder, so a leftover folder from earlier
        // fails here.
        assertTrue(kept.mkdirs());
        chosenFolder(kept.getAbsolutePath());
        // MainActivity is built directly with its default intent, with no splash screen before it.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(pollDialog());
    }
}
