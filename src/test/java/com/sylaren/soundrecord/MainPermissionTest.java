/*
 * Drives MainActivity's permission flow in Robolectric by handing it request results directly and
 * then reading back what it asked for, which dialog it showed and which screen it started. The
 * first test takes one storage request through three outcomes: a permanent denial, a denial with
 * rationale, and a grant. The second starts with recording and audio already granted but
 * notifications off, so the launch itself asks for notifications. Each step reads ShadowActivity's
 * last-request and next-started-activity records, and the newest dialog that ShadowDialog tracks.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.Checks2;
import unnamed.PermissionHelper;
import unnamed.PermissionResult;
import unnamed.ShellHarness;

/** Job 31: the main screen asks for permissions and answers what the system returns. */
@RunWith(RobolectricTestRunner.class)
public class MainPermissionTest {
    /**
     * The only permission the storage request is expected to contain; it is also reused as the
     * permission granted at the end.
     */
    private static final String AUDIO = "android.permission.READ_MEDIA_AUDIO";

    /**
     * Presses the positive button of the newest dialog, then runs queued main-looper work so any
     * activity start or new request the click causes is recorded before the caller checks. Casts
     * to the AndroidX AlertDialog, so it throws if the newest dialog is of another type.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storageRequestIsAnswered() {
        MainActivity main = ShellHarness.startMain(null).get();
        PermissionHelper.requestStoragePermission(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertArrayEquals(new String[]{AUDIO}, asked.requestedPermissions);

        // refused for good: the dialog sends the user to the app's settings page
        main.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{-1});
        // -1 is PackageManager.PERMISSION_DENIED; no rationale flag is set yet, so the dialog's
        // button leads to the app details settings page.
        clickPositive();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + main.getPackageName(), details.getDataString());

        // refused once: the guide explains and asks again
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO", true);
        // The same denial again, but both media permissions now report a rationale, so the
        // dialog's button asks again instead of opening settings.
        main.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{-1});
        clickPositive();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        // assertNotSame proves a new request was recorded, rather than the first one being read a
        // second time.
        assertNotSame(asked, again);
        assertEquals(101, again.requestCode);

        // granted: the main view model hears it
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        // 0 is PERMISSION_GRANTED; the grant is applied to the application first so the shadow's
        // permission state matches the reported result.
        main.onRequestPermissionsResult(101, again.requestedPermissions, new int[]{0});
        PermissionResult result = main.getViewModel().permissionState.getValue();
        assertTrue(result.allGranted);
        // The granted flag must equal whether the activity is on page 0, whichever page that is.
        assertEquals(main.getCurrentPage() == 0, result.granted);
    }

    @Test
    public void notificationsAreAskedOnceThenExplained() {
        Application app = RuntimeEnvironment.getApplication();
        // Both are granted before launch, so the last request recorded at start is expected to be
        // the notification one.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", AUDIO);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        org.robolectric.android.controller.ActivityController<MainActivity> c = ShellHarness.startMain(null);
        MainActivity main = c.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(104, asked.requestCode);
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, asked.requestedPermissions);
        // The default passed here is false, so reading TRUE under key x86xos0js21 shows the ask
        // left a stored value.
        assertEquals(Boolean.TRUE, Checks2.getBoolean("x86xos0js21", false));
        // A pause and resume must not ask again: the == check requires the very same recorded
        // request object.
        c.pause().resume();
        assertTrue(asked == shadowOf(main).getLastRequestedPermission());

        main.onRequestPermissionsResult(104, asked.requestedPermissions, new int[]{-1});
        // Idling lets the dialog that follows the notification denial be posted and shown before
        // it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickPositive();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // This button leads to the app's notification settings, not to the app details page used
        // for storage.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
    }
}
