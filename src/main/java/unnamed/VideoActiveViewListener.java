/*
 * Tracks visibility changes for a video in one mutable ActiveViewState. While an update is
 * pending, it turns that state into JSON and hands it to the executor as a VideoActiveViewTask.
 * Each event records the visibility, a timestamp from the clock and the event itself. A muted
 * video is always recorded as not visible.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoActiveViewListener implements VisibilityListener {

    public final Executor executor;
    public final ActiveViewJsonBuilder jsonBuilder;
    public boolean pendingUpdate = false;
    public PlayerEvent jsCallback;
    public boolean videoMuted = false;
    public final TimeProvider clock;
    public final ActiveViewState activeViewState = new ActiveViewState();

    @Override
    public final void onStateChanged(VisibilityEvent visibilityEvent) {
        this.activeViewState.visible = !this.videoMuted && visibilityEvent.visible;
        this.activeViewState.timestamp = this.clock.now();
        this.activeViewState.event = visibilityEvent;
        // Without pendingUpdate the state is still recorded, so a later dispatchUpdate sends the
        // latest values.
        if (this.pendingUpdate) {
            dispatchUpdate();
        }
    }

    public final void dispatchUpdate() {
        try {
            JSONObject json = this.jsonBuilder.build(this.activeViewState);
            // The JSON is built even when no callback is set, but nothing is sent in that case.
            if (this.jsCallback != null) {
                this.executor.execute(new VideoActiveViewTask(0, this, json));
            }
        } catch (JSONException e) {
            // JSON errors are logged, and that update is skipped.
            AdsLogger.error("Failed to call video active view js", e);
        }
    }

    public VideoActiveViewListener(Executor executor, ActiveViewJsonBuilder jsonBuilder, TimeProvider clock) {
        this.executor = executor;
        this.jsonBuilder = jsonBuilder;
        this.clock = clock;
    }
}
