// Stand-in for the Google Mobile Ads SDK's video playback controller: sends commands to the player, tells its
// state listeners and keeps whether it plays.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultPlaybackController implements PlaybackController {
    /** Receives player commands. */
    public interface CommandSink {
        void send(String command);
    }

    public final CommandSink sink;
    public final List<Runnable> stateListeners = new ArrayList<>();
    public boolean playing;
    public boolean updating;

    public DefaultPlaybackController(CommandSink sink) {
        this.sink = sink;
    }

    public void sendCommand(String command) {
        sink.send(command);
    }

    public void cancelUpdates() {
        updating = false;
    }

    public void notifyStateChanged() {
        for (Runnable listener : stateListeners) {
            listener.run();
        }
    }
}
