// Stand-in for one item ExoPlayer's SequenceTracker (its playback session manager) keeps: its id,
// window, period and sequence number (-1 until known), and whether it was created and made active.
package unnamed;

public final class TrackerItem {
    public final SequenceTracker tracker;
    public final String id;
    public final int windowIndex;
    public final PeriodId periodId;
    public long sequenceNumber;
    public boolean created;
    public boolean active;

    public TrackerItem(SequenceTracker tracker, String id, int windowIndex, PeriodId periodId) {
        this.tracker = tracker;
        this.id = id;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.sequenceNumber = periodId == null ? -1L : periodId.sequenceNumber;
    }

    /**
     * Whether the event belongs to this item: the same window when the event has no period; else
     * the same sequence number, and for an item with a period also the same ad group and ad.
     */
    public boolean matches(SequenceEvent event) {
        PeriodId eventPeriod = event.periodId;
        if (eventPeriod == null) {
            return windowIndex == event.windowIndex;
        }
        if (periodId == null) {
            return !eventPeriod.isAd() && eventPeriod.sequenceNumber == sequenceNumber;
        }
        return eventPeriod.sequenceNumber == periodId.sequenceNumber
                && eventPeriod.adGroupIndex == periodId.adGroupIndex
                && eventPeriod.adIndex == periodId.adIndex;
    }
}
