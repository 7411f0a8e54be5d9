/*
 * Drives the playback notification end to end under Robolectric. A recording is started looping
 * through PlayKit, the foreground service is built from the start intent, and the service's last
 * foreground notification is inflated so its views can be read and clicked. Button clicks go
 * through a trampoline activity: its launch intent is captured and then built, so each check
 * covers both the action sent and what the player does. A second test sends the same actions as
 * broadcasts to StopPlaybackReceiver. A third checks that a stop asked for while a start is
 * pending travels on a start intent, not a stopService call.
 */
package com.sylaren.soundrecord.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.PlaybackNotifyTrampoline;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 32: playback runs under a notification that tells its state and whose buttons pause and close the player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackNotificationTest {
    @Rule
    public final ExternalResource players = PlayKit.clearedPlayers();

    /**
     * Inflates the notification's RemoteViews into a throwaway FrameLayout so a view inside can be
     * read or clicked; each call builds fresh views, so a click acts only through the pending
     * intent it carries.
     */
    private static View tapTarget(Notification n, int id) {
        return n.contentView.apply(PlayKit.app(), new FrameLayout(PlayKit.app())).findViewById(id);
    }

    /** Taps a notification button and runs the trampoline activity it opens. */
    private static PlaybackNotifyTrampoline tap(Notification n, int id, String action) {
        // The click fires the button's pending intent, and Robolectric records the activity it
        // would start instead of launching it, so the intent is taken from the application's
        // started-activity queue.
        tapTarget(n, id).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlaybackNotifyTrampoline.class.getName(), opened.getComponent().getClassName());
        assertEquals(action, opened.getAction());
        // setup() takes the trampoline through create, start and resume with the captured intent,
        // so it has handled the action before the caller inspects it.
        return Robolectric.buildActivity(PlaybackNotifyTrampoline.class, opened).setup().get();
    }

    @Test
    public void notificationShowsRecordingAndItsButtonsPauseAndClose() throws Exception {
        MainActivity main = PlayKit.openList();
        MediaPlayerController player = PlayKit.playLooping(main, PlayKit.recording("Lecture.wav").toListItem());
        Intent start = PlayKit.startedService(PlayKit.START);
        // Robolectric does not run started services by itself, so the service is built by hand and
        // given the start intent with start id 1, after which it has posted its foreground
        // notification.
        PlaybackService service = Robolectric.buildService(PlaybackService.class, start).create().startCommand(0, 1).get();

        assertEquals(858, shadowOf(service).getLastForegroundNotificationId());
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertTrue(((TextView) tapTarget(n, R.id.u1)).getText().toString().startsWith("Lecture"));
        // A tap on the notification body must reopen MainActivity with LaunchFrom 1; the default 0
        // passed to getIntExtra makes a missing extra fail the check.
        Intent content = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(1, content.getIntExtra("LaunchFrom", 0));
        assertEquals("Playing", ((TextView) tapTarget(n, R.id.n8)).getText().toString());

        // The pause goes through the trampoline, which finishes at once; the player must be paused
        // right after the click.
        assertTrue(tap(n, R.id.dd, PlayKit.PAUSE).isFinishing());
        assertEquals(4, player.playerState);
        assertFalse(player.isPlaying());
        // The PAUSE start intent is delivered to the built service by hand, since Robolectric
        // records started services without running them; only then is the notification rebuilt
        // with the Paused label.
        service.onStartCommand(PlayKit.startedService(PlayKit.PAUSE), 0, 2);
        n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Paused", ((TextView) tapTarget(n, R.id.n8)).getText().toString());

        // Playback resumes from the mini player, and the test waits for it before closing; n is
        // still the paused notification, but its close button sends the same CLOSE action.
        PlayKit.panel(main).playPauseButton.performClick();
        assertTrue(PlayKit.until(player::isPlaying));
        tap(n, R.id.dc, PlayKit.CLOSE);
        // Idling the main looper lets anything posted by the close run before the player, current
        // item, service and mini player are checked.
        ShadowLooper.idleMainLooper();
        assertNull(player.player);
        assertNull(RecordSettings.getInstance().currentItem);
        assertTrue(PlayKit.serviceStopRequested());
        assertEquals("the mini player is gone", View.GONE, PlayKit.panel(main).getVisibility());
    }

    /** Below API 31 the buttons broadcast to StopPlaybackReceiver, which does the same. */
    @Test
    public void stopPlaybackReceiverPausesThenCloses() throws Exception {
        MainActivity main = PlayKit.openList();
        MediaPlayerController player = PlayKit.playLooping(main, PlayKit.recording("Memo.wav").toListItem());
        android.content.Context app = PlayKit.app();
        // The receiver is addressed by class, so the broadcast reaches it directly; idling the
        // main looper delivers it before the player state is read.
        app.sendBroadcast(new Intent(app, StopPlaybackReceiver.class).setAction(PlayKit.PAUSE));
        ShadowLooper.idleMainLooper();
        assertEquals(4, player.playerState);
        app.sendBroadcast(new Intent(app, StopPlaybackReceiver.class).setAction(PlayKit.CLOSE));
        ShadowLooper.idleMainLooper();
        // After CLOSE the state is back to 0 and no item is current, the same end the
        // notification's close button reaches.
        assertEquals(0, player.playerState);
        assertNull(RecordSettings.getInstance().currentItem);
    }

    /** A stop asked for while a start is still pending goes to the service, which then stops itself. */
    @Test
    public void stopWhileStartPendingIsLeftToTheService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Start and stop are called back to back, so the start is still pending when the stop is
        // asked for.
        PlaybackService.startPlaybackService(app, PlayKit.START);
        PlaybackService.stopPlaybackService(app);
        // No stopService call is made; the stop has to arrive as a further start intent.
        assertNull(shadowOf(app).getNextStoppedService());
        Intent kill = null;
        Intent next;
        // Drains every started-service intent and keeps the last one carrying the killSelf extra.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.hasExtra("killSelf")) kill = next;
        }
        // Running that intent makes the service stop itself and clears the static startPending
        // flag, so a later start is not treated as pending.
        PlaybackService service = Robolectric.buildService(PlaybackService.class, kill).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(PlaybackService.startPending);
    }
}
