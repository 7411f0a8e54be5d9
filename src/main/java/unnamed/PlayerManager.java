package unnamed;

import com.sylaren.soundrecord.player.MediaPlayerController;

import java.util.LinkedHashMap;

/**
 * Process-wide registry of the playback controllers, keyed by player tag
 * ("BgPlayerInRecordList", "BgPlayerInBookmarkList"). The mini players and PlayerActivity share
 * them, so playback survives a view being recreated.
 */
public final class PlayerManager {
    private static volatile PlayerManager instance;

    public final LinkedHashMap<String, MediaPlayerController> players = new LinkedHashMap<>();

    /** Set to true whenever playback is stopped from the player, so lists redraw their rows. */
    public final ShowDialogEvent events = new ShowDialogEvent(0);

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /** The controller registered last (the player most recently opened), or null. */
    public MediaPlayerController getController() {
        MediaPlayerController last = null;
        for (MediaPlayerController controller : players.values()) {
            last = controller;
        }
        return last;
    }

    /** Releases every controller; with notify, lists are told playback stopped. */
    public void stopAll(boolean notify) {
        for (MediaPlayerController controller : players.values()) {
            if (controller != null) {
                controller.release();
            }
        }
        if (notify) {
            events.set(true);
        }
    }
}
