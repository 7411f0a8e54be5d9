package unnamed;

import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.player.StandardMusicPlayController;

/**
 * Posted by MainActivity a moment after the main screen came back (an interstitial or dialog may
 * have covered it): lays the mini player out again in the panel state it should have. type 1 is
 * the only kind MainActivity posts.
 */
public final class PlayerRefreshRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public PlayerRefreshRunnable(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (type != 1 || activity.isFinishing()) {
            return;
        }
        StandardMusicPlayController player = activity.getPlayerView();
        if (player != null && player.listItem != null) {
            player.updatePanelState();
        }
    }
}
