// Stand-in for the Google Mobile Ads SDK's measurement-proxy tasks: each keeps the tracker and arguments of
// one call; the tracker runs it.
package unnamed;

public class MeasurementTask implements Runnable {
    public final Object tracker;
    public final Object[] arguments;

    public MeasurementTask(Object tracker, Object... arguments) {
        this.tracker = tracker;
        this.arguments = arguments;
    }

    @Override
    public void run() {
    }
}
