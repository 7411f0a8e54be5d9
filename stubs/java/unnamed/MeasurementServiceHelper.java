// Stand-in for the Firebase Analytics (measurement) service helper: the service's job callbacks
// and its logger.
package unnamed;

public final class MeasurementServiceHelper {

    public final JobServiceCallback callback;
    private final AnalyticsTracker logger;

    public MeasurementServiceHelper(JobServiceCallback callback, AnalyticsTracker logger) {
        this.callback = callback;
        this.logger = logger;
    }

    public AnalyticsTracker logger() {
        return logger;
    }
}
