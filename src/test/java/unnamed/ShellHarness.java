/*
 * Static helpers that Robolectric tests use to drive MainActivity. startMain builds the activity,
 * by default for page 0, and advances looper time so the delayed page selection runs. navHost and
 * mainFragment locate the MainFragment inside the nav host. openTab taps a tab in that fragment
 * and polls its children until a fragment of the wanted class has a view. find is a depth-first
 * view search that openTab uses, and tap performs a pressed click.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.tabs.TabLayout;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.voiceedit.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Opens the main screen the way Splash does and reaches its pages (test support, not a test). */
public final class ShellHarness {
    /**
     * The private constructor keeps the class from being instantiated; it only holds static
     * helpers.
     */
    private ShellHarness() {}

    public static ActivityController<MainActivity> startMain(Intent intent) {
        // With a null intent, the default launch opens page 0.
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("ShowSelectedPageDefault", 0);
        }
        // setup runs the activity to resumed, and visible attaches its window so views are laid
        // out.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        // the launch intent's page is selected 100 ms after start
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        return c;
    }

    public static NavHostFragment navHost(MainActivity main) {
        // Returns null if no fragment sits in that container; a fragment of another class there
        // throws ClassCastException.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.ls);
    }

    public static MainFragment mainFragment(MainActivity main) {
        // Returns the first MainFragment among the nav host's children, or null when the host
        // currently shows another destination.
        for (Fragment f : navHost(main).getChildFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        return null;
    }

    /** Taps the tab of the given page and returns the page's fragment of that class. */
    public static <T extends Fragment> T openTab(MainActivity main, int page, Class<T> type) {
        MainFragment mf = mainFragment(main);
        assertNotNull("main fragment", mf);
        // getTabAt returns null for an out-of-range page, which makes select() throw
        // NullPointerException.
        TabLayout tabs = find(mf.requireView(), TabLayout.class);
        tabs.getTabAt(page).select();
        // Up to 60 rounds of 50 ms looper time, 3 seconds of simulated time with no real sleep.
        // Only a fragment that already has a view counts, and it then gets 500 ms more looper time
        // to settle.
        for (int k = 0; k < 60; k++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (Fragment f : mf.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                    return type.cast(f);
                }
            }
        }
        // The failure message names the pager's actual position, for example "page 2 not shown;
        // pager at 0".
        String seen = "page " + page + " not shown; pager at " + mf.binding.viewPager.getCurrentItem();
        throw new AssertionError(seen);
    }

    /**
     * Pre-order depth-first search: the view itself wins if it matches, otherwise the first match
     * in child order, or null when none matches.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A tap as the user makes it: pressed while the click is delivered. */
    public static void tap(View v) {
        // Clearing the pressed state right after the click leaves the view unpressed; the idle
        // then runs tasks the click posted.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        ShadowLooper.idleMainLooper();
    }
}
