/*
 * Starts the app the way the launcher does and checks the first screen. The launch intent comes
 * from the package manager and is used to build the splash activity. The test then runs the main
 * looper past the splash delay and builds the main activity from the intent the splash started.
 * Finally it looks through the main activity's navigation host and the fragment it shows for a tab
 * bar.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's launcher (Splash) opens MainActivity after one second, which shows the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void launcherOpensMainWithFourTabs() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher entry is resolved from the manifest, so the test fails when the launcher
        // activity or its intent filter changes, not only when SplashActivity does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher in the manifest", launch);
        Class<?> splashClass = Class.forName(launch.getComponent().getClassName());
        assertEquals(SplashActivity.class, splashClass);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Splash waits one second before starting the next screen, and 1100 ms of looper time runs
        // that delay with a margin; with less, getNextStartedActivity would return null.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.ls);
        assertNotNull("navigation host", host);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // When the host has set no primary navigation fragment, its first child fragment is taken
        // instead.
        if (shown == null) shown = host.getChildFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof MainFragment);
        TabLayout tabs = findTabs(shown.requireView());
        assertNotNull("tab bar", tabs);
        assertEquals(4, tabs.getTabCount());
    }

    /**
     * Depth-first search of the view tree that returns the first TabLayout met, or null if there
     * is none, so the assertion after the call reports a missing tab bar.
     */
    private static TabLayout findTabs(android.view.View v) {
        if (v instanceof TabLayout) return (TabLayout) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TabLayout t = findTabs(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
