/*
 * Checks two things SplashActivity does. At start it writes a value under key x86xos0js13 and
 * removes recycle-bin recordings whose recycledAt lies more than 30 days back, both the row and
 * the file. A HOME key press opens the main screen at once, and the timed start never follows. The
 * bin test builds its rows through the app's RecordingDao and polls until the expired row is gone.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylaren.soundrecord.base.App;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AudioFile;
import unnamed.Checks2;
import unnamed.RecordingDao;

/** Job 43: the splash screen stamps the install's version and clears recycle-bin items older than 30 days. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Writes a 512-byte file under files/bin, creates its row from the path, and backdates
     * recycledAt by daysAgo days. The L suffixes keep the arithmetic in long: 31 days is
     * 2,678,400,000 ms, beyond int's 2,147,483,647.
     */
    private static String binned(RecordingDao dao, String name, long daysAgo) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bin");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[512]);
        }
        AudioFile row = dao.createFromFile(f.getAbsolutePath());
        row.recycledAt = System.currentTimeMillis() - daysAgo * 24L * 3600L * 1000L;
        // update must report success, or the backdated time would not be stored.
        assertTrue(dao.update(row));
        return f.getAbsolutePath();
    }

    @Test
    public void splashStampsVersionAndEmptiesExpiredBin() throws Exception {
        RecordingDao dao = App.ServiceLocator.getInjector().getRepository();
        // 31 days is past the 30-day limit and 2 days is within it, so one row should go and the
        // other stay.
        String expired = binned(dao, "old.m4a", 31);
        String kept = binned(dao, "recent.m4a", 2);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls up to 100 times, about 5 s, until the expired row is gone; the assertions below
        // report a timeout.
        for (int k = 0; k < 100 && dao.findByPath(expired) != null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // With a default of 0, reading 127100 under that key shows the splash wrote it.
        assertEquals(Integer.valueOf(127100), Checks2.getInt(0, "x86xos0js13"));
        assertNull("expired item deleted", dao.findByPath(expired));
        assertFalse(new File(expired).exists());
        assertNotNull("recent item kept", dao.findByPath(kept));
        assertTrue(new File(kept).exists());
    }

    @Test
    public void homeKeyOpensMainOnceAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // onKeyDown must report the HOME key as handled.
        assertTrue(splash.onKeyDown(android.view.KeyEvent.KEYCODE_HOME, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_HOME)));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is asked to show page 0.
        assertEquals(0, next.getIntExtra("ShowSelectedPageDefault", -1));
        assertTrue(splash.isFinishing());
        // Gives any timer-driven start 1500 ms of looper time to fire.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull("the timed hop is cancelled", org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
