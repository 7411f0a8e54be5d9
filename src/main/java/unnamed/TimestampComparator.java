/*
 * Comparator for TimestampedSample objects that sorts by sampleCapacity ascending, then by timeUs
 * ascending.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    /**
     * Orders samples by capacity first and then by timestamp.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        TimestampedSample sample1 = (TimestampedSample) o1;
        TimestampedSample sample2 = (TimestampedSample) o2;
        // Capacities 3 and 5 give -2, so the first sample sorts earlier; equal capacities fall
        // through to timestamps.
        int capacityOrder = sample1.sampleCapacity - sample2.sampleCapacity;
        if (capacityOrder != 0) {
            return capacityOrder;
        }
        return Long.compare(sample1.timeUs, sample2.timeUs);
    }
}
