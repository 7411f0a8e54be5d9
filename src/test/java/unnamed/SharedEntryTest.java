/*
 * Robolectric end-to-end test of sharing an audio stream. The shared uri is read through the
 * shadow content resolver and copied to a cache file. The entry activity then starts MainActivity
 * with the copy's path and name and finishes. A MainActivity built from that same intent must make
 * the copy the current RecordSettings item and show its player view. awaitStart is the shared
 * polling helper, and it returns null when nothing starts.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.ShareEntryMusicPlayActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 39: audio another app shares to the play entry is copied and played in the main screen's mini player. */
@RunWith(RobolectricTestRunner.class)
public class SharedEntryTest {

    /**
     * Polls for about 5 seconds (100 × 50 ms) and returns null if no activity was started in that
     * time, which the second call relies on.
     */
    private static Intent awaitStart(ActivityController<? extends android.app.Activity> c) throws InterruptedException {
        Intent next = null;
        for (int k = 0; k < 100 && next == null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(c.get()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void sharedAudioIsCopiedAndPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO");
        byte[] audio = new byte[3000];
        // The cast wraps, so the bytes repeat 0..255 (index 256 holds 0, index 300 holds 44);
        // assertArrayEquals then catches any truncated or shuffled copy.
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        // The %20 in the path must come out decoded, as "Voice note.mp3" in SharedFileName.
        Uri shared = Uri.parse("content://com.other.player/media/Voice%20note.mp3");
        // registerInputStream supplies one stream, so the content can be read only once.
        shadowOf(app.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(audio));
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/mpeg").putExtra(Intent.EXTRA_STREAM, shared);
        send.setClass(app, ShareEntryMusicPlayActivity.class);

        // a permission answer from an earlier share is still held app-wide
        App.ServiceLocator.getEventViewModel().permissionResults.setValue(new PermissionResult(true, true));
        ActivityController<ShareEntryMusicPlayActivity> entry = Robolectric.buildActivity(ShareEntryMusicPlayActivity.class, send).setup();
        Intent open = awaitStart(entry);
        assertNotNull("main screen opened", open);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Both extras are checked as exact values; the default 0 passed to getIntExtra would fail
        // either check if the extra were missing.
        assertEquals(7, open.getIntExtra("LaunchFrom", 0));
        assertEquals(1, open.getIntExtra("ShowSelectedPageDefault", 0));
        File copy = new File(open.getStringExtra("SharedFilePath"));
        // The copy must sit in the external cache directory when that exists, and otherwise in the
        // internal cache directory.
        assertEquals(app.getExternalCacheDir() != null && app.getExternalCacheDir().exists()
                ? app.getExternalCacheDir() : app.getCacheDir(), copy.getParentFile());
        assertArrayEquals(audio, Files.readAllBytes(copy.toPath()));
        assertEquals("Voice note.mp3", open.getStringExtra("SharedFileName"));
        // Gives the entry up to 2 seconds (40 × 50 ms) to finish itself.
        for (int k = 0; k < 40 && !entry.get().isFinishing(); k++) Thread.sleep(50);
        assertTrue(entry.get().isFinishing());
        // A second poll of about 5 seconds must find no further started activity.
        assertNull("the shared file is handled once", awaitStart(entry));

        // the platform player that stands by when ExoPlayer can't read the bytes
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Reuses the exact intent the entry started, so MainActivity sees the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().visible().get();
        // Waits up to 100 rounds, each a real 50 ms sleep plus 50 ms of looper time, until the
        // current item is the copy and the player view is visible.
        for (int k = 0; k < 100 && (RecordSettings.getInstance().currentItem == null
                || !copy.getAbsolutePath().equals(RecordSettings.getInstance().currentItem.path) || main.getPlayerView().getVisibility() != View.VISIBLE); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The shared-file manager must record the same absolute path the player was given.
        assertEquals(copy.getAbsolutePath(), SharedFileManager.Companion.getInstance().getSharedPath());
        assertNotNull("shared file handed to the player", RecordSettings.getInstance().currentItem);
        assertEquals(copy.getAbsolutePath(), RecordSettings.getInstance().currentItem.path);
        assertEquals(View.VISIBLE, main.getPlayerView().getVisibility());
        assertEquals(copy.getAbsolutePath(), main.getPlayerView().listItem.path);
    }
}
