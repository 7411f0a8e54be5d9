// Stand-in for the ExoPlayer playback event (analytics EventTime) SequenceTracker is told about:
// the timeline, the window index and (if any) the media period it happened in.
package unnamed;

import com.google.android.exoplayer2.Timeline;

public final class SequenceEvent {
    public final Timeline timeline;
    public final int windowIndex;
    public final PeriodId periodId;

    public SequenceEvent(Timeline timeline, int windowIndex, PeriodId periodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
