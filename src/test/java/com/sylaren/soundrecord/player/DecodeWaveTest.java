/*
 * Checks background decoding of a recording's waveform. Opening the player page sends a start
 * intent for DecodeService, and the test feeds that intent by hand to a service instance it also
 * serves for binds. The decoded amplitudes land on the recording's database row, and the page then
 * hides one view and shows another. The two stop tests each stop a queued decode, through the
 * notification's trampoline activity or through StopDecodeReceiver. Both check that the service is
 * stopped and the queue emptied.
 */
package com.sylaren.soundrecord.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import com.sylaren.soundrecord.DecodeNotifyTrampoline;
import com.sylaren.soundrecord.PlayerActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.receiver.StopDecodeReceiver;
import com.sylaren.soundrecord.services.DecodeService;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AudioFile;
import unnamed.DecodeServiceManager;
import unnamed.RecordingDao;

/** Job 33: a recording without wave data is decoded in the background and its waveform stored. */
@RunWith(RobolectricTestRunner.class)
public class DecodeWaveTest {
    private DecodeService service;

    @Rule
    public final ExternalResource players = PlayKit.clearedPlayers();

    @Before
    public void setUp() {
        // The manager is a singleton that outlives a test, so without this its queue from an
        // earlier test would still be seen here.
        DecodeServiceManager.singleton.getInstance().reset();
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DecodeService.class).create().get();
        // Binds to DecodeService are answered with this instance's binder, so the page and the
        // manager reach the service the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DecodeService.class), service.onBind(new Intent()));
    }

    /** The player page of the record, which asks for decoding; returns the service start it sent. */
    private static Intent openPlayer(AudioFile record) {
        Intent open = new Intent(PlayKit.app(), PlayerActivity.class)
                .putExtra("PlayPath", record.path).putExtra("RecordId", (long) record.id);
        PlayerActivity page = Robolectric.buildActivity(PlayerActivity.class, open).setup().visible().get();
        Intent[] start = new Intent[1];
        // The first operand keeps an intent already found, because startedService drains the
        // recorded starts and a later call would return null.
        PlayKit.until(() -> start[0] != null || (start[0] = PlayKit.startedService("ACTION_START_DECODING_SERVICE")) != null);
        assertNotNull("decode requested", start[0]);
        // Kept static so lambdas in the tests can poll views of the page after openPlayer returns.
        lastPage = page;
        return start[0];
    }

    private static PlayerActivity lastPage;

    @Test
    public void playerPageDecodesWaveAndStoresItOnTheRecord() throws Exception {
        RecordingDao dao = App.injector.getRepository();
        AudioFile record = PlayKit.recording("Song.wav");
        Intent start = openPlayer(record);
        assertEquals(record.id, start.getIntExtra("key_decode_info", -1));

        // The page only sent the start intent, so the test delivers it to the service itself, with
        // start id 1.
        service.onStartCommand(start, 0, 1);
        assertEquals(109, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(PlayKit.until(() -> dao.getById(record.id).waveformProcessed));
        int[] wave = dao.getById(record.id).amplitudes;
        assertEquals(600, wave.length); // 30 s in 50 ms slots
        // The test sine peaks at 16384, so the slot in the middle of the recording must come close
        // to that peak without exceeding it.
        assertTrue(wave[300] > 16000 && wave[300] <= 16384);
        assertTrue(PlayKit.until(() -> lastPage.findViewById(R.id.v2).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, lastPage.findViewById(R.id.o3).getVisibility());
        assertEquals(Long.valueOf(record.id), DecodeServiceManager.singleton.getInstance().currentItemId.getValue());
        assertEquals(Boolean.TRUE, App.eventViewModel.waveUpdated.getValue());
    }

    @Test
    public void tappingDecodeNotificationStopsDecoding() throws Exception {
        Intent start = openPlayer(PlayKit.recording("Long.wav"));
        // The id carried by the start intent must be queued in the manager before the stop is
        // tried.
        assertTrue(DecodeServiceManager.singleton.getInstance().isQueued(start.getIntExtra("key_decode_info", -1)));
        service.updateNotification();
        // Inflates the notification's RemoteViews into a real view so the button inside can be
        // clicked as a user would.
        View notification = service.notification.contentView.apply(PlayKit.app(), new FrameLayout(PlayKit.app()));
        notification.findViewById(R.id.dc).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DecodeNotifyTrampoline.class.getName(), opened.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(DecodeNotifyTrampoline.class, opened).setup().get().isFinishing());

        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(DecodeService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(DecodeServiceManager.singleton.getInstance().queue.isEmpty());
    }

    /** Below API 31 the notification broadcasts to StopDecodeReceiver instead, with the same effect. */
    @Test
    public void stopDecodeReceiverStopsDecoding() throws Exception {
        openPlayer(PlayKit.recording("Other.wav"));
        PlayKit.app().sendBroadcast(new Intent(PlayKit.app(), StopDecodeReceiver.class));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(DecodeService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(DecodeServiceManager.singleton.getInstance().queue.isEmpty());
        // Besides the stop and the empty queue, the manager must also have given up its binding.
        assertFalse(DecodeServiceManager.bound);
    }
}
