package unnamed;

import android.content.Context;

import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.player.PlaybackService;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * What the playback notification buttons do (through PlaybackNotifyTrampoline or
 * StopPlaybackReceiver), and the attributes of the mini player view.
 */
public final class PlaybackHelper {

    /** StandardMusicPlayController attributes: 0 player type (0 record list, 1 bookmark list). */
    public static final int[] STYLEABLE = {R.attr.smpc_playerType};

    /** Pauses whatever the current player is playing. */
    public static void pausePlayback() {
        MediaPlayerController controller = PlayerManager.getInstance().getController();
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * Closes the player: no current item, the expanded panel next time, every controller released
     * (lists are told), the playback service stopped and the main screen's mini player hidden.
     */
    public static void closeRecordService(Context context) {
        RecordSettings.getInstance().currentItem = null;
        RecordSettings.getInstance().loopCount = 1;
        PlayerManager.getInstance().stopAll(true);
        PlaybackService.stopPlaybackService(context);
        GlobalEvents.getInstance().resetPlayer.set(true);
    }
}
