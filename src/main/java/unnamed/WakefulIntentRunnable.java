/*
 * Runnable that, when the start id passes the callback's shouldStop check, logs that the last
 * upload request was processed and hands the intent to the callback.
 */
package unnamed;

import android.content.Intent;

public final class WakefulIntentRunnable implements Runnable {
    public final MeasurementServiceHelper host;
    public final int startId;
    public final AnalyticsTracker analytics;
    public final Intent intent;

    public WakefulIntentRunnable(MeasurementServiceHelper host, int startId, AnalyticsTracker analytics, Intent intent) {
        this.host = host;
        this.startId = startId;
        this.analytics = analytics;
        this.intent = intent;
    }

    @Override
    public final void run() {
        MeasurementServiceHelper host = this.host;
        // The host's callback must be a JobServiceCallback or this cast throws ClassCastException.
        JobServiceCallback callback = (JobServiceCallback) host.callback;
        int startId = this.startId;
        // Nothing is logged or forwarded when the check fails.
        if (callback.shouldStop(startId)) {
            this.analytics.verbose.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
            host.logger().verbose.log("Completed wakeful intent.");
            callback.onIntent(this.intent);
        }

    }
}
