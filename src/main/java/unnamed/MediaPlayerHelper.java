package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.sylaren.soundrecord.mediaselect.MediaInfoItem;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Preview playback of the media picker's rows (MediaSelectAdapter): one MediaPlayer for the row
 * whose play button was tapped (currentItem), the play button it redraws (iconView), and the last
 * position read while playing. The adapter builds the player and registers this helper as its
 * listener; playback starts once the player is prepared.
 */
public final class MediaPlayerHelper implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

    /** Told when playback moves from one row to another. */
    public interface PlaybackListener {
        void onPlaybackItemChanged(MediaInfoItem previousItem, MediaInfoItem currentItem);
    }

    /**
     * Message 0 reads the playing position every 500 ms until playback pauses, completes or the
     * player is released.
     */
    public static final class ProgressHandler extends Handler {
        private final MediaPlayerHelper helper;

        public ProgressHandler(MediaPlayerHelper helper) {
            super(Looper.getMainLooper());
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                return;
            }
            MediaPlayer player = helper.player;
            if (player == null || !helper.isPrepared) {
                return;
            }
            try {
                if (player.isPlaying()) {
                    helper.position = player.getCurrentPosition();
                    sendEmptyMessageDelayed(0, 500L);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public PlaybackListener listener;
    public MediaPlayer player;
    public MediaInfoItem currentItem;
    public ImageView iconView;
    public int position;
    public boolean isPrepared;
    public Handler progressHandler;

    /** Whether item is the row this helper plays (the same path, ignoring case). */
    public boolean isCurrent(MediaInfoItem item) {
        if (item == null || currentItem == null) {
            return false;
        }
        if (item == currentItem) {
            return true;
        }
        String path = item.filePath;
        return path != null && path.equalsIgnoreCase(currentItem.filePath);
    }

    /** Shows pause while the player plays and play otherwise, on the current row's button. */
    public void refreshIcon() {
        if (iconView == null) {
            return;
        }
        boolean playing = false;
        try {
            playing = player != null && isPrepared && player.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        iconView.setImageResource(playing ? R.drawable.fc : R.drawable.fd);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        isPrepared = true;
        if (position > 0) {
            mp.seekTo(position);
        }
        mp.start();
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
            progressHandler.sendEmptyMessageDelayed(0, 500L);
        }
        refreshIcon();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        position = 0;
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
        }
        if (iconView != null) {
            iconView.setImageResource(R.drawable.fd);
        }
    }

    /** The failed player is released; the row goes back to its idle icon. */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == player) {
            if (progressHandler != null) {
                progressHandler.removeMessages(0);
            }
            isPrepared = false;
            player = null;
            position = 0;
            if (iconView != null) {
                iconView.setImageResource(R.drawable.es);
            }
        }
        mp.release();
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp == player && isPrepared) {
            position = mp.getCurrentPosition();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
