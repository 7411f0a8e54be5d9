// Stand-in for the Google Mobile Ads SDK's task that sends active-view JSON to the video's script.
package unnamed;

import org.json.JSONObject;

public class VideoActiveViewTask implements Runnable {
    /** Receives the JSON. */
    public interface Target {
        void send(JSONObject json);
    }

    public final int kind;
    public final Object owner;
    public final JSONObject json;

    public VideoActiveViewTask(int kind, Object owner, JSONObject json) {
        this.kind = kind;
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        if (owner instanceof Target) {
            ((Target) owner).send(json);
        }
    }
}
