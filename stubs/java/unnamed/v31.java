// Stand-in for v31, ExoPlayer's media-source event listener that DispatchTask2 is posted for, and
// its nested event dispatcher v31.a (window index a and media period b).
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

public interface v31 {

    /** Receives an event for window {@code windowIndex} and period {@code mediaPeriodId}. */
    void E(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Object data);

    /** Dispatcher side: the window index and media period the events are for. */
    final class a {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public a(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}
