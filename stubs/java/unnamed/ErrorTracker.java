// Stand-in for the Firebase Analytics (measurement) client's task host: holds the measurement
// service once it is connected, and takes reports of failed tasks. A report that asks to stop
// marks the host stopped, after which its tasks skip their work. It runs the tasks submitted to it
// in order on one background thread, and holds the user properties and conditional user properties
// that AppMeasurementProxyStub reads.
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    private ExecutorService tasks;

    /** Runs the task on the host's background thread, after the ones submitted before it. */
    public synchronized void submit(Runnable task) {
        if (tasks == null) {
            tasks = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "measurement-tasks");
                thread.setDaemon(true);
                return thread;
            });
        }
        tasks.execute(task);
    }

    /** The user properties whose names start with prefix (all of them for a null prefix). */
    public synchronized Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (prefix == null || entry.getKey().startsWith(prefix)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public synchronized int getUserPropertyCount(String origin) {
        return userProperties.size();
    }

    /** The conditional user properties whose names start with prefix (all of them for a null prefix). */
    public synchronized List getConditionalUserProperties(String origin, String prefix) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            String name = property.getString("name");
            if (prefix == null || (name != null && name.startsWith(prefix))) {
                result.add(property);
            }
        }
        return result;
    }
}
