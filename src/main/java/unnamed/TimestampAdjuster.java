package unnamed;

/**
 * Adjusts and offsets sample timestamps.
 */
public final class TimestampAdjuster {
    /**
     * Marks an unknown timestamp, and also an offset not yet determined.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long MICROS_PER_SECOND = 1000000L;
    private static final long PTS_TICKS_PER_SECOND = 90000L;
    /**
     * This is 2^33, the wrap period of the 33-bit 90 kHz PTS counter.
     */
    private static final long PTS_WRAP_AROUND = 8589934592L;

    public final ThreadLocal<Long> threadLocalTimeUs = new ThreadLocal<>();

    public long timestampOffsetUs;
    public long lastPtsUs;
    public long lastSampleUs;

    public TimestampAdjuster() {
        // Starts with the offset unset, so the first adjusted timestamp becomes 0.
        reset(0);
    }

    /**
     * Converts a sample presentation timestamp in microseconds to an adjusted media timestamp in
     * microseconds.
     *
     * @param timeUs A sample timestamp in microseconds.
     * @return The adjusted media timestamp in microseconds.
     */
    public synchronized long adjustTimestamp(long timeUs) {
        if (!isOffsetInitialized()) {
            long desiredSampleTimestampUs = lastSampleUs;
            // This sentinel means the first timestamp is taken from the current thread
            if (desiredSampleTimestampUs == Long.MAX_VALUE - 1) {
                // The calling thread must have set threadLocalTimeUs before this first call.
                desiredSampleTimestampUs = threadLocalTimeUs.get();
            }
            // The offset maps this first timestamp to the desired one. For example, desired 0 and
            // timeUs 5000000 give an offset of -5000000.
            timestampOffsetUs = desiredSampleTimestampUs - timeUs;
            // Wakes any thread waiting on this monitor for the offset.
            notifyAll();
        }
        lastPtsUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    /**
     * Converts a 90 kHz clock timestamp to a timestamp in microseconds, applying the timestamp
     * offset.
     *
     * @param pts A 90 kHz clock timestamp.
     * @return The corresponding adjusted timestamp in microseconds.
     */
    public synchronized long toPresentationTimeUs(long pts) {
        if (pts == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastPtsUs != TIME_UNSET) {
            // The wrap count for the current PTS may be closestWrapCount or (closestWrapCount - 1),
            // and we need to snap to the one closest to lastPts.
            long lastPts = lastPtsUs * PTS_TICKS_PER_SECOND / MICROS_PER_SECOND;
            // Rounds lastPts to the nearest wrap. For example, lastPts 6442450944 (three quarters
            // of a wrap) gives count 1, so the candidates are pts and pts + 2^33.
            long closestWrapCount = (lastPts + (PTS_WRAP_AROUND / 2)) / PTS_WRAP_AROUND;
            long ptsWrapBelow = pts + (PTS_WRAP_AROUND * (closestWrapCount - 1));
            long ptsWrapAbove = pts + (PTS_WRAP_AROUND * closestWrapCount);
            pts =
                    Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
                            ? ptsWrapBelow
                            : ptsWrapAbove;
        }
        // Calculate microseconds before adjusting, to ensure calculation can complete without overflow.
        long timeUs = pts * MICROS_PER_SECOND / PTS_TICKS_PER_SECOND;
        return adjustTimestamp(timeUs);
    }

    /**
     * Returns the first sample timestamp passed to the last reset.
     *
     * @return The timestamp in microseconds, or {@link #TIME_UNSET} if no fixed value was given.
     */
    public synchronized long getLastSampleTimeUs() {
        // Both MAX_VALUE sentinels report TIME_UNSET.
        return lastSampleUs == Long.MAX_VALUE || lastSampleUs == Long.MAX_VALUE - 1
                ? TIME_UNSET
                : lastSampleUs;
    }

    /**
     * Get the offset in microseconds that is added to the adjusted timestamps.
     *
     * @return The offset in microseconds.
     */
    public synchronized long getOffsetUs() {
        return timestampOffsetUs;
    }

    /**
     * Resets the instance to start repopulating the timestamp adjustments.
     *
     * @param firstSampleTimestampUs The desired value of the first adjusted sample timestamp, or
     *     {@link Long#MAX_VALUE} if timestamps should pass through unadjusted.
     */
    public synchronized void reset(long firstSampleTimestampUs) {
        lastSampleUs = firstSampleTimestampUs;
        timestampOffsetUs =
                firstSampleTimestampUs == Long.MAX_VALUE ? 0 : TIME_UNSET;
        // Clears the wrap reference, so the next PTS is converted without unwrapping.
        lastPtsUs = TIME_UNSET;
    }

    /** Returns whether the timestamp offset has been determined. */
    public boolean isOffsetInitialized() {
        synchronized (this) {
            return timestampOffsetUs != TIME_UNSET;
        }
    }

}
