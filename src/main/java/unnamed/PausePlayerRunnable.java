package unnamed;

import com.sylaren.soundrecord.player.MediaPlayerController;

/**
 * Pauses the open player (if it plays) before a recording starts; posted to the main thread.
 */
public final class PausePlayerRunnable implements Runnable {
    public final MediaPlayerController player;

    public PausePlayerRunnable(MediaPlayerController player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
