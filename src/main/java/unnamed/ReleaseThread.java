/*
 * Calls release() on the player handed over by MediaPlayerImpl.releaseAsync; any exception is
 * printed and the thread then ends.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Releases a {@link MediaPlayer} off the calling thread.
 */
public final class ReleaseThread extends Thread {
    public final MediaPlayer player;

    public ReleaseThread(final MediaPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void run() {
        try {
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
