/*
 * Checks navigation from MainActivity's main fragment: items in its more-popup move the
 * NavController to other destinations, and a recording row's menu opens the information
 * destination. Back presses return to the start destination and, from there, finish the activity.
 * The helpers tap a view, then idle the main looper in short steps so fragment transactions and
 * navigation settle before the current destination is read.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavController;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ShellHarness;

/** Job 44: the main screen's menus open the bookmarks, the recycle bin and a recording's information; back returns, then leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Opens the main fragment's popup from its R.id.ku view and clicks the given item inside the
     * popup's content. It then advances the main looper ten times by 50 ms, 500 ms in all, so the
     * navigation completes.
     */
    private static void more(MainActivity main, int item) {
        MainFragment mf = ShellHarness.mainFragment(main);
        ShellHarness.tap(mf.requireView().findViewById(R.id.ku));
        assertTrue(mf.morePopupWindow.isShowing());
        mf.morePopupWindow.getContentView().findViewById(item).performClick();
        for (int k = 0; k < 10; k++) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Presses back and gives the looper the same 500 ms to settle.
     */
    private static void back(MainActivity main) {
        main.onBackPressed();
        for (int k = 0; k < 10; k++) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void moreMenuDestinationsAndBack() {
        MainActivity main = ShellHarness.startMain(null).get();
        NavController nav = ShellHarness.navHost(main).getNavController();
        // R.id.jn is the start destination that every later back press is measured against.
        assertEquals(R.id.jn, nav.getCurrentDestination().getId());

        more(main, R.id.d4);
        assertEquals(R.id.gr, nav.getCurrentDestination().getId());
        back(main);
        assertEquals(R.id.jn, nav.getCurrentDestination().getId());

        more(main, R.id.ol);
        assertEquals(R.id.oi, nav.getCurrentDestination().getId());
        back(main);
        assertEquals(R.id.jn, nav.getCurrentDestination().getId());
        // Back at jn, the activity is still alive; only the next back, pressed from the start
        // destination, finishes it.
        assertFalse(main.isFinishing());

        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void recordingMenuOpensInformation() throws Exception {
        // Audio read permission is granted and a one-second 440 Hz mono sine at 8000 Hz is written
        // to the default record folder before launch, so the recordings tab has a row to act on.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        java.io.File dir = new java.io.File(unnamed.FileUtils.getDefaultRecordDir());
        dir.mkdirs();
        com.sylaren.soundrecord.cutter.TestAudio.writeWav(new java.io.File(dir, "Memo.wav"), com.sylaren.soundrecord.cutter.TestAudio.sine(440, 8000, 1), 8000, 1);
        MainActivity main = ShellHarness.startMain(null).get();
        android.view.View list = ShellHarness.openTab(main, 1, unnamed.RecordListFragment.class).requireView();
        android.view.View more = null;
        // Polls up to 60 times, about 3 s. Each pass sleeps 50 ms of real time, idles 50 ms of
        // looper time, and looks for a row's R.id.ku view inside the RecyclerView. If no row
        // appears, more stays null and the click below throws.
        for (int k = 0; k < 60 && more == null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            more = ShellHarness.find(list, androidx.recyclerview.widget.RecyclerView.class).findViewById(R.id.ku);
        }
        more.performClick();
        // The row menu is a dialog; its R.id.il view leads to the information destination.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.il).performClick();
        for (int k = 0; k < 10; k++) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        NavController nav = ShellHarness.navHost(main).getNavController();
        assertEquals(R.id.information, nav.getCurrentDestination().getId());
        back(main);
        assertEquals(R.id.jn, nav.getCurrentDestination().getId());
    }
}
