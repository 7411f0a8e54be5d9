/*
 * Plays a recording in the list's mini player and starts PlaybackService from the start intent the
 * app recorded. It then sends the headphones-unplugged broadcast twice. While the service exists
 * the player reaches state 4. After the service is destroyed, playback resumed through the panel
 * keeps going.
 */
package com.sylaren.soundrecord.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import com.sylaren.soundrecord.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Job 45: unplugged headphones pause playback while the playback service runs, and only then. */
@RunWith(RobolectricTestRunner.class)
public class NoisyPauseTest {
    @Rule
    public final ExternalResource players = PlayKit.clearedPlayers();

    @Test
    public void becomingNoisyPausesWhileServiceRuns() throws Exception {
        MainActivity main = PlayKit.openList();
        MediaPlayerController player = PlayKit.playLooping(main, PlayKit.recording("Talk.wav").toListItem());
        ServiceController<PlaybackService> service =
                Robolectric.buildService(PlaybackService.class, PlayKit.startedService(PlayKit.START)).create().startCommand(0, 1);

        PlayKit.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertEquals(4, player.playerState);

        // Once the service is gone its receiver is too: the noise no longer pauses.
        service.destroy();
        // The earlier broadcast stopped playback, so it is resumed through the panel before the
        // second broadcast.
        PlayKit.panel(main).playPauseButton.performClick();
        assertTrue(PlayKit.until(player::isPlaying));
        PlayKit.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        // The player loops, so it is closed here so it does not keep playing after the test.
        PlayKit.panel(main).closeButton.performClick();
    }
}
