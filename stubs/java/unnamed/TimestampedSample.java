// Stand-in for an unidentified library class: the sample TimestampComparator orders, its capacity
// and its timestamp.
package unnamed;

public final class TimestampedSample {
    public final int sampleCapacity;
    public final long timeUs;

    public TimestampedSample(int sampleCapacity, long timeUs) {
        this.sampleCapacity = sampleCapacity;
        this.timeUs = timeUs;
    }
}
