// Stand-in for the Firebase Analytics (measurement) client's task host: holds the measurement
// service once it is connected, and takes reports of failed tasks. A report that asks to stop
// marks the host stopped, after which its tasks skip their work.
package unnamed;

import android.util.Log;

public class ErrorTracker {

    public IMeasurementService measurementService;
    public volatile boolean stopped;

    public void report(Exception error, boolean stop, boolean notify) {
        Log.w("FA", "Measurement task failed" + (notify ? " (reported)" : ""), error);
        if (stop) {
            stopped = true;
        }
    }

    public void reportException(Exception error, boolean stop, boolean notify) {
        report(error, stop, notify);
    }
}
