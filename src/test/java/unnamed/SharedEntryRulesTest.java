/*
 * Robolectric tests that send ACTION_SEND intents to ShareEntryMusicPlayActivity and check two
 * outcomes: a share with no stream is refused, and the cached copies of shared uris replace one
 * another. share builds and starts the entry activity, and copyOf waits for the screen it opens
 * and reads the copy's path from the SharedFilePath extra. storageGranted runs before each test,
 * so every share starts with READ_MEDIA_AUDIO already granted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.sylaren.soundrecord.ShareEntryMusicPlayActivity;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.ByteArrayInputStream;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 39's rules: a share without audio is refused; only the latest shared copy is kept in the cache. */
@RunWith(RobolectricTestRunner.class)
public class SharedEntryRulesTest {
    private Application app;

    @Before
    public void storageGranted() {
        app = RuntimeEnvironment.getApplication();
        // Grants the permission on the shadow application, so no test here depends on a permission
        // prompt.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
    }

    private ActivityController<ShareEntryMusicPlayActivity> share(Uri stream) {
        Intent send = new Intent(Intent.ACTION_SEND).setClass(app, ShareEntryMusicPlayActivity.class);
        // A null uri leaves EXTRA_STREAM unset, which is the refused case in
        // shareWithoutAudioIsRefused.
        if (stream != null) {
            // The content is the uri's own text, so each uri yields different bytes.
            final byte[] bytes = stream.toString().getBytes();
            // A supplier hands out a fresh stream on each open, so the same uri can be shared and
            // read again, as the third share in onlyTheLatestSharedCopyIsKept does.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(stream, () -> new ByteArrayInputStream(bytes));
            send.putExtra(Intent.EXTRA_STREAM, stream);
        }
        return Robolectric.buildActivity(ShareEntryMusicPlayActivity.class, send).setup();
    }

    private static File copyOf(ActivityController<ShareEntryMusicPlayActivity> c) throws InterruptedException {
        Intent next = null;
        // Up to 100 rounds of a real 50 ms sleep plus a main-looper idle, about 5 seconds, so work
        // off the main thread can finish and its main-thread follow-ups run.
        for (int k = 0; k < 100 && next == null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(c.get()).getNextStartedActivity();
        }
        assertNotNull("main screen opened", next);
        // A missing extra gives a null path, and new File(null) throws NullPointerException rather
        // than failing an assertion.
        return new File(next.getStringExtra("SharedFilePath"));
    }

    @Test
    public void shareWithoutAudioIsRefused() {
        ActivityController<ShareEntryMusicPlayActivity> c = share(null);
        // Runs posted main-thread tasks so the toast and finish have happened before they are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.e0), ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void onlyTheLatestSharedCopyIsKept() throws Exception {
        Uri first = Uri.parse("content://com.other.player/media/first.m4a");
        Uri second = Uri.parse("content://com.other.player/media/second.m4a");
        // Trace: share first gives copy a, share second gives b and deletes a, then share first
        // again gives a path equal to a while b is deleted.
        File a = copyOf(share(first));
        assertTrue(a.exists());
        File b = copyOf(share(second));
        assertTrue(b.exists());
        assertFalse("the earlier copy is released", a.exists());
        File again = copyOf(share(first));
        assertEquals("a uri always maps to the same cache name", a, again);
        assertFalse(b.exists());
    }
}
