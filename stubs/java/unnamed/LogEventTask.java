// Stand-in for the Google Mobile Ads SDK's measurement task that logs an event bundle; its result goes to the
// holder.
package unnamed;

import android.os.Bundle;

public class LogEventTask extends MeasurementTask {
    public final Bundle bundle;
    public final ResultHolder result;

    public LogEventTask(Object tracker, Bundle bundle, ResultHolder result) {
        super(tracker, bundle, result);
        this.bundle = bundle;
        this.result = result;
    }

    @Override
    public void run() {
        result.sendResult(null);
    }
}
