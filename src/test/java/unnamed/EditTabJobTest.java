/*
 * Opens MainActivity, finds MainFragment inside the R.id.ls host, switches its ViewPager2 to page
 * 2 and takes the EditFragment that page creates, then clicks its cards. With storage permission
 * granted, each card starts MediaSelectActivity, and the EditType extra carries the mode. Without
 * the permission, the click asks for READ_MEDIA_AUDIO, and the picker starts only after the
 * activity receives the grant result. A later permission update through MainViewModel does not
 * start it again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.mediaselect.MediaSelectActivity;
import com.sylaren.soundrecord.voiceedit.R;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job 23: the edit tab's cut, merge and volume cards open the media picker in mode 0, 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class EditTabJobTest {
    /**
     * The audio read permission that each test grants or denies on the application shadow before
     * opening the tab.
     */
    private static final String STORAGE = "android.permission.READ_MEDIA_AUDIO";

    /**
     * Kept in a field because clickAndGetMode and pickerStarted both read this activity's
     * started-activity queue.
     */
    private MainActivity main;

    @Before
    public void noPlayerLeftOver() {
        // the player singleton outlives test classes run in the same sandbox
        PlayerManager.getInstance().stopAll(false);
    }

    private EditFragment openEditTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Idling lets the fragment transactions queued during setup commit before the fragments
        // are searched.
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.ls);
        MainFragment mainFragment = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MainFragment) mainFragment = (MainFragment) f;
        }
        assertNotNull(mainFragment);
        ((ViewPager2) mainFragment.binding.viewPager).setCurrentItem(2, false);
        // The page is switched without smooth scroll, and the pager adds its fragment only once
        // the looper is idled.
        ShadowLooper.idleMainLooper();
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof EditFragment) return (EditFragment) f;
        }
        // Reached when no EditFragment is among MainFragment's children, so a missing tab fails
        // with a message rather than a null later on.
        throw new AssertionError("edit tab not shown");
    }

    private int clickAndGetMode(EditFragment tab, int id) {
        tab.requireView().findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
        // -1 is returned when the extra is absent, which none of the modes 0, 1 or 2 uses.
        return next.getIntExtra("EditType", -1);
    }

    /** The picker among the activities started since the last look (the permission screen aside). */
    private Intent pickerStarted() {
        // Each call drains the queue, so a later call only sees activities started after the
        // previous one; intents without a component, or for other classes, are skipped.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && MediaSelectActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void cardsOpenThePickerInTheirMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        EditFragment tab = openEditTab();
        assertEquals(0, clickAndGetMode(tab, R.id.et));
        assertEquals(1, clickAndGetMode(tab, R.id.kd));
        assertEquals(2, clickAndGetMode(tab, R.id.uu));
    }

    @Test
    public void withoutStorageAccessItAsksThenOpensThePickerOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        EditFragment tab = openEditTab();
        tab.requireView().findViewById(R.id.kd).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(STORAGE));
        assertNull("no picker before the grant", pickerStarted());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not answer permission requests by itself, so the grant result is passed
        // to the activity with the request's own code and permission list.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent next = pickerStarted();
        assertNotNull("the merge picker opens after the grant", next);
        assertEquals(1, next.getIntExtra("EditType", -1));

        // a later grant, as for the microphone, does not open the picker again
        new androidx.lifecycle.ViewModelProvider(main).get(MainViewModel.class)
                .permissionState.setValue(new PermissionResult(false, true));
        // ViewModelProvider keyed to main returns the same view model the activity uses, so this
        // update reaches its observers; idling delivers it before the queue is checked.
        ShadowLooper.idleMainLooper();
        assertNull("the picker opens once", pickerStarted());
    }
}
