package com.sylaren.soundrecord.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import com.google.android.exoplayer2.Player;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AudioFile;
import unnamed.ExoPlaybackEngine;

/** Job 18: a row of the list plays in the mini player, whose buttons drive the player. */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {
    @Before
    public void setUp() {
        PlayKit.reset();
    }

    @Test
    public void rowPlaysInMiniPlayerAndItsButtonsDrivePlayback() throws Exception {
        AudioFile record = PlayKit.recording("Interview.wav");
        MainActivity main = PlayKit.openList();
        StandardMusicPlayController panel = PlayKit.panel(main);
        MediaPlayerController player = PlayKit.playLooping(main, record.toListItem());

        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.nameText.getText().toString().startsWith("Interview"));
        assertEquals(1f, panel.loopButton.getAlpha(), 0f);
        assertEquals(Player.REPEAT_MODE_ONE, ((ExoPlaybackEngine) player.player).player.getRepeatMode());
        assertEquals(PlayKit.START, PlayKit.startedService(PlayKit.START).getAction());
        // A recording never played is marked played in the database.
        assertTrue(PlayKit.until(() -> App.injector.getRepository().getById(record.id).haveWatch));

        panel.playPauseButton.performClick();
        assertEquals(4, player.playerState);
        assertTrue(!player.isPlaying());
        long at = player.getPosition();
        panel.seekForwardButton.performClick();
        assertEquals(Math.min(30000, at + 5000), player.getPosition());
        panel.seekBackwardButton.performClick();
        assertEquals(Math.max(0, Math.min(30000, at + 5000) - 5000), player.getPosition());

        panel.speedText.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.r7).performClick();
        assertEquals("1.5x", panel.speedText.getText().toString());
        assertEquals(1.5f, player.getSpeed(), 0.001f);

        panel.playPauseButton.performClick();
        assertTrue(PlayKit.until(player::isPlaying));

        panel.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.playerState);
        assertNull(player.player);
        assertNull(RecordSettings.getInstance().currentItem);
        assertTrue(PlayKit.serviceStopRequested());
    }
}
