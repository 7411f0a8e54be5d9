/*
 * Listener event that calls onPositionDiscontinuity on a MediaPlayback.Listener, passing the
 * stored flags and the two positions in order.
 */
package unnamed;

import com.google.android.exoplayer2.util.ListenerSet;

import unnamed.MediaPlayback.PlaybackPosition;

public final class ParamsBinder implements ListenerSet.Event {
    public final int flags;
    public final PlaybackPosition first;
    public final PlaybackPosition second;

    public ParamsBinder(int param, PlaybackPosition firstPosition, PlaybackPosition secondPosition) {
        this.flags = param;
        this.first = firstPosition;
        this.second = secondPosition;
    }

    /**
     * Every listener this event is sent to must be a MediaPlayback.Listener, or the cast throws.
     */
    @Override
    public final void invoke(Object obj) {
        ((MediaPlayback.Listener) obj).onPositionDiscontinuity(flags, first, second);
    }
}
