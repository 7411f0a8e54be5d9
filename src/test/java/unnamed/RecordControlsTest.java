/*
 * Checks that recording reacts to controls outside the Record tab: Settings switches, storage
 * running low, the home-screen widget and notification buttons. Each test builds a RecordHarness,
 * which grants permissions, feeds a fake 440 Hz microphone and registers plenty of free space.
 * Most tests then start a WAV recording from the Record tab. Tests poll the AudioRecorder
 * singleton's state while the harness hands started service intents to RecordService. After every
 * test, any recording still running is stopped so the shared recorder does not carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.sylaren.soundrecord.OutOfSpaceActivity;
import com.sylaren.soundrecord.RecordNotifyTrampoline;
import com.sylaren.soundrecord.receiver.RecordWidgetProvider;
import com.sylaren.soundrecord.receiver.RecordWidgetReceiver;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs 7, 8, 10, 41 and 42: recording driven from settings, storage, the widget and the notification. */
@RunWith(RobolectricTestRunner.class)
public class RecordControlsTest {
    @After
    public void tearDown() throws Exception {
        // A failed assertion can leave a recording running; this stops it and lets the recorder's
        // posted values arrive before the next test.
        RecordHarness.stopLeftover();
    }

    /**
     * Starts with the ask-for-tag-on-stop switch off and returns the same harness so construction
     * and start chain in one expression.
     */
    private static RecordHarness startWav(RecordHarness h) throws Exception {
        h.startWav(false);
        return h;
    }

    /** Job 7: with "pause on call" ticked in Settings, a call going off-hook pauses the recording. */
    @Test
    public void phoneCallPausesRecording() throws Exception {
        // true registers 1 << 20 free blocks for the recordings folder and each parent.
        RecordHarness h = new RecordHarness(true);
        shadowOf(h.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startWav(h);
        // Page 3 of the main pager is the Settings tab.
        SettingsFragment settings = h.openTab(3, SettingsFragment.class);
        View box = settings.requireView().findViewById(R.id.mw);
        // The box is marked pressed during the click, since the settings handlers only act on
        // pressed changes.
        RecordHarness.tap(box);
        h.advance(100);
        TelephonyManager tm = (TelephonyManager) h.app.getSystemService(Context.TELEPHONY_SERVICE);
        // Going off-hook is the event the pause-on-call setting reacts to.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue("paused by the call", h.awaitState(AudioRecorder.RecordState.PAUSE));
    }

    /** Job 8: keep-screen-on holds a full wake lock while recording; unticking it in Settings releases it. */
    @Test
    public void keepScreenOnWakeLock() throws Exception {
        RecordHarness h = startWav(new RecordHarness(true));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        assertTrue(lock.isHeld());
        // The tag identifies this as the service's lock, not one made elsewhere.
        assertEquals("RecorderService.WakeLock", shadowOf(lock).getTag());
        SettingsFragment settings = h.openTab(3, SettingsFragment.class);
        RecordHarness.tap(settings.requireView().findViewById(R.id.iz));
        // await polls up to 160 times, 50 ms apart, so about eight seconds.
        assertTrue("released", h.await(() -> !lock.isHeld()));
    }

    /** Job 10: storage running out mid-recording stops and saves it and opens the out-of-space page. */
    @Test
    public void outOfSpaceStopsRecording() throws Exception {
        RecordHarness h = startWav(new RecordHarness(true));
        File dir = new File(FileUtils.getDefaultRecordDir());
        // Every folder from the recordings folder up to the root is re-registered with 100 blocks,
        // replacing the harness's ample figure.
        for (File f = dir; f != null; f = f.getParentFile()) {
            ShadowStatFs.registerStats(f, 100, 100, 100);
        }
        // 2500 ms is 50 steps of 50 ms, each running the looper and queued service starts.
        h.advance(2500);
        assertTrue("stopped", h.awaitState(AudioRecorder.RecordState.FINISH));
        assertTrue(AudioRecorder.getInstance().outputFile.length() > 44);
        Intent page = shadowOf(h.app).getNextStartedActivity();
        // Other started activities are skipped until the out-of-space page; page ends null if it
        // never appears.
        while (page != null && !OutOfSpaceActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(h.app).getNextStartedActivity();
        }
        assertNotNull("out-of-space page", page);
        assertTrue(page.getBooleanExtra("InRecording", false));
        OutOfSpaceActivity activity = Robolectric.buildActivity(OutOfSpaceActivity.class, page).setup().get();
        // R.id.hr opens internal storage settings and finishes the page.
        activity.findViewById(R.id.hr).performClick();
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /** Job 41: the widget's start, pause and stop buttons drive the recording; its timer shows while recording. */
    @Test
    public void widgetButtonsDriveRecording() throws Exception {
        RecordHarness h = new RecordHarness(true);
        // This test starts recording from the widget, not startWav, so WAV is chosen here
        // directly.
        RecordHarness.useFormat(RecordConfig.AudioFormat2.WAV);
        ShadowAppWidgetManager widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(h.app));
        int id = widgets.createWidget(RecordWidgetProvider.class, R.layout.ci);
        sendWidget(h, "StartRecordWidgetAction");
        assertTrue("recording", h.awaitRecording());
        // After 300 ms of recording, R.id.my must show and R.id.rk stay hidden.
        h.advance(300);
        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.my).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rk).getVisibility());
        sendWidget(h, "ResumePauseRecordWidgetAction");
        assertTrue("paused", h.awaitState(AudioRecorder.RecordState.PAUSE));
        h.advance(600);
        sendWidget(h, "StopRecordWidgetAction");
        assertTrue("finished", h.awaitState(AudioRecorder.RecordState.FINISH));
        assertTrue(AudioRecorder.getInstance().outputFile.exists());
        h.advance(100);
        // Once stopped, the widget's timer reads "00:00" again.
        assertEquals("00:00", ((TextView) widgets.getViewFor(id).findViewById(R.id.fr)).getText().toString());
    }

    private static void sendWidget(RecordHarness h, String action) {
        // An explicit broadcast to the receiver carrying the widget's action string; idling runs
        // what onReceive posted.
        h.app.sendBroadcast(new Intent(h.app, RecordWidgetReceiver.class).setAction(action));
        ShadowLooper.idleMainLooper();
    }

    /** Job 42: the notification's pause and resume buttons (via the trampoline) pause and resume the recording. */
    @Test
    public void notificationButtonsPauseResume() throws Exception {
        RecordHarness h = startWav(new RecordHarness(true));
        // service was built by runServices while startWav waited for recording.
        Notification n = shadowOf(h.service.get()).getLastForegroundNotification();
        assertNotNull("foreground notification", n);
        clickNotification(h, n, R.id.my);
        assertTrue("paused", h.awaitState(AudioRecorder.RecordState.PAUSE));
        clickNotification(h, n, R.id.or);
        assertTrue("resumed", h.awaitRecording());
    }

    private static void clickNotification(RecordHarness h, Notification n, int button) {
        // The notification's RemoteViews are applied to a real view tree so its buttons can be
        // clicked.
        View shown = n.contentView.apply(h.app, new FrameLayout(h.app));
        shown.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Intent trampoline = shadowOf(h.app).getNextStartedActivity();
        assertNotNull(trampoline);
        assertEquals(RecordNotifyTrampoline.class.getName(), trampoline.getComponent().getClassName());
        // R.id.my must send the pause action; any other button here must send resume.
        assertEquals(button == R.id.my ? "com.sylaren.soundrecord.RecordService.PauseRecord"
                : "com.sylaren.soundrecord.RecordService.ResumeRecord", trampoline.getAction());
        // The trampoline must finish as soon as it is set up.
        assertTrue(Robolectric.buildActivity(RecordNotifyTrampoline.class, trampoline).setup().get().isFinishing());
        // peek leaves the service intent queued, so the next await's runServices delivers it to
        // RecordService.
        Intent sent = shadowOf(h.app).peekNextStartedService();
        assertNotNull("service intent", sent);
        assertEquals(trampoline.getAction(), sent.getAction());
    }
}
