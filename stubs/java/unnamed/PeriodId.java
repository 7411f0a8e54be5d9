// Stand-in for ExoPlayer's media period id that SequenceTracker keys its items by: the period's
// uid, the sequence number of its window, and the ad group and ad index when it is an ad.
package unnamed;

public final class PeriodId {
    public final Object uid;
    public final long sequenceNumber;
    public final int adGroupIndex;
    public final int adIndex;
    /** Index of the next ad group after this content period, or -1. */
    public final int nextAdGroupIndex;

    public PeriodId(long sequenceNumber, Object uid) {
        this(-1, sequenceNumber, uid);
    }

    /** A content period that is followed by ad group {@code nextAdGroupIndex}. */
    public PeriodId(int nextAdGroupIndex, long sequenceNumber, Object uid) {
        this.uid = uid;
        this.sequenceNumber = sequenceNumber;
        this.adGroupIndex = -1;
        this.adIndex = -1;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
