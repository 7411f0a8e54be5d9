/*
 * Holds an event time and three values, then replays them as a dropped-video-frames callback on
 * each listener it is invoked with.
 */
package unnamed;

import com.google.android.exoplayer2.util.ListenerSet;

public final class RecordWriteCallback implements ListenerSet.Event {
    public final AnalyticsListener.EventTime handle;
    public final int channel;
    public final long offset;
    public final long length;

    public RecordWriteCallback(AnalyticsListener.EventTime handle, int channel, long offset, long length) {
        this.handle  = handle;
        this.channel = channel;
        this.offset  = offset;
        this.length  = length;
    }

    // Forwards the stored arguments to the listener passed in
    @Override
    public final void invoke(Object obj) {
        // The cast throws ClassCastException if a listener that is not an AnalyticsListener is
        // passed in.
        AnalyticsListener listener = (AnalyticsListener)obj;
        listener.onDroppedVideoFrames(this.handle, this.channel, this.offset, this.length);
    }
}
