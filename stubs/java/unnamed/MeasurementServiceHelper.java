// Stand-in for the Firebase Analytics (measurement) service helper: the service it works for
// (which takes the job callbacks) and its logger.
package unnamed;

public final class MeasurementServiceHelper {

    public final Object callback;
    private final AnalyticsTracker logger;

    public MeasurementServiceHelper(Object callback, AnalyticsTracker logger) {
        this.callback = callback;
        this.logger = logger;
    }

    public AnalyticsTracker logger() {
        return logger;
    }
}
