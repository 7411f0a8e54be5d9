/*
 * Checks two rules on the settings tab. While the shared record state is RECORDING, each
 * recording-related row shows toast c6 and opens neither a dialog nor a result activity. The
 * pause-on-call box asks for the phone permission, stays off when it is refused and turns on once
 * it is granted. Both tests reach the fragment through ShellHarness. The first restores the record
 * state in a finally block, since that state is shared with later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 29's rules: recording settings stay shut while recording; pause-on-call needs the phone permission. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";

    @Test
    public void recordingSettingsAreLockedWhileRecording() {
        MainActivity main = ShellHarness.startMain(null).get();
        SettingsFragment settings = ShellHarness.openTab(main, 3, SettingsFragment.class);
        // The earlier state is kept so the finally block can put it back even when an assertion
        // fails.
        Object before = RecordSettings.getRecordHelper().getValue();
        RecordSettings.getRecordHelper().setValue(AudioRecorder.RecordState.RECORDING);
        try {
            for (int id : new int[]{R.id.p1, R.id.cy, R.id.og, R.id.o9, R.id.h1, R.id.h7, R.id.bt}) {
                // The toast is reset for each row, so the latest toast comes from this tap alone.
                ShadowToast.reset();
                ShellHarness.tap(settings.requireView().findViewById(id));
                assertEquals(main.getString(R.string.c6), ShadowToast.getTextOfLatestToast());
            }
            // Across all seven taps no dialog appeared and nothing was started for a result.
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(main).getNextStartedActivityForResult());
        } finally {
            RecordSettings.getRecordHelper().setValue(before);
        }
    }

    @Test
    public void pauseOnCallNeedsThePhonePermission() {
        MainActivity main = ShellHarness.startMain(null).get();
        SettingsFragment settings = ShellHarness.openTab(main, 3, SettingsFragment.class);
        CheckBox call = settings.requireView().findViewById(R.id.mw);
        assertFalse(call.isChecked());
        ShellHarness.tap(call);
        // Without the permission the tap asks for READ_PHONE_STATE and stores false.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(PHONE, asked.requestedPermissions[0]);
        assertEquals(Boolean.FALSE, Checks2.getBoolean("x86xos0js27", false));
        // Clears started activities so the next one read is the one from the dialog.
        shadowOf(main).clearNextStartedActivities();

        // refused for good: the box is cleared and the dialog leads to the app's settings page
        settings.onRequestPermissionsResult(106, new String[]{PHONE}, new int[]{-1});
        ShadowLooper.idleMainLooper();
        assertFalse(call.isChecked());
        // A default of true makes a missing key fail, so false must really be stored.
        assertEquals(Boolean.FALSE, Checks2.getBoolean("x86xos0js27", true));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        // 0 is PERMISSION_GRANTED; with the permission now held the box is stored on and
        // pauseOnCall turns true.
        settings.onRequestPermissionsResult(106, new String[]{PHONE}, new int[]{0});
        assertEquals(Boolean.TRUE, Checks2.getBoolean("x86xos0js27", false));
        assertTrue(RecordSettings.getInstance().pauseOnCall());
        // Switches the store key and the field back off for later tests in the same sandbox.
        Checks2.put(false, "x86xos0js27");
        RecordSettings.getInstance().pauseOnCallEnabled = false;
    }
}
