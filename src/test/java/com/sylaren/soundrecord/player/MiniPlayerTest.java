package com.sylaren.soundrecord.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import com.google.android.exoplayer2.Player;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.cutter.TestAudio;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import unnamed.AudioFile;
import unnamed.ExoPlaybackEngine;
import unnamed.MediaPlayerImpl;
import unnamed.ViewModelFactoryProvider;

/** Job 18: a row of the list plays in the mini player, whose buttons drive the player. */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {
    @Rule
    public final ExternalResource players = PlayKit.clearedPlayers();

    @Test
    public void rowPlaysInMiniPlayerAndItsButtonsDrivePlayback() throws Exception {
        // In the recordings folder, which the list may read, so that it holds its own copy of the row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        File folder = new File(unnamed.FileUtils.getDefaultRecordDir());
        folder.mkdirs();
        AudioFile record = App.injector.getRepository().createFromFile(TestAudio.writeWav(new File(folder, "Interview.wav"),
                TestAudio.sine(440, 8000, 30), 8000, 1).getPath());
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
        // and the list's own row of it loses its "new" badge
        unnamed.RecordListAdapter rows = ((unnamed.RecordListFragment) PlayKit.find(main.getSupportFragmentManager(), unnamed.RecordListFragment.class)).adapter;
        assertTrue(PlayKit.until(() -> rows.dataList.stream().anyMatch(item -> item.itemId == record.id && item.haveWatch)));
        // Without a purchase the premium features of the recording show as locked.
        assertEquals(View.VISIBLE, panel.lockedView.getVisibility());
        assertEquals(View.GONE, panel.unlockedView.getVisibility());

        panel.playPauseButton.performClick();
        assertEquals(4, player.playerState);
        assertTrue(!player.isPlaying());
        panel.onProgressChanged(panel.seekBar, 100, true); // dragged to a tenth
        assertEquals(3000, player.getPosition());
        panel.seekForwardButton.performClick();
        assertEquals(8000, player.getPosition());
        panel.seekBackwardButton.performClick();
        assertEquals(3000, player.getPosition());

        panel.speedText.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.r7).performClick();
        assertEquals("1.5x", panel.speedText.getText().toString());
        assertEquals(1.5f, player.getSpeed(), 0.001f);

        panel.playPauseButton.performClick();
        assertTrue(PlayKit.until(player::isPlaying));

        panel.bookmarkButton.performClick();
        assertTrue(PlayKit.until(() -> App.injector.getRepository().getById(record.id).favorite));

        panel.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.playerState);
        assertNull(player.player);
        assertNull(RecordSettings.getInstance().currentItem);
        assertTrue(PlayKit.serviceStopRequested());
    }

    /** A file ExoPlayer can't read is retried once, then played by the platform MediaPlayer. */
    @Test
    public void unreadableForExoPlayerFallsBackToMediaPlayer() throws Exception {
        File odd = new File(PlayKit.app().getFilesDir(), "Odd.wav");
        try (FileOutputStream out = new FileOutputStream(odd)) {
            out.write(new byte[4096]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PlayKit.app(), Uri.parse(odd.getPath()), null),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        AudioFile record = App.injector.getRepository().createFromFile(odd.getPath());
        MediaPlayerController player = PlayKit.playLooping(PlayKit.openList(), record.toListItem());
        assertTrue(player.player instanceof MediaPlayerImpl);
        assertTrue(player.factory instanceof ViewModelFactoryProvider);
        // (The state code can't be checked here: Robolectric's MediaPlayer has no playback params,
        // so the speed the panel applies on state 3 reports an error.)
        assertTrue(((MediaPlayerImpl) player.player).player.isPlaying());
    }
}
