// Stand-in for the Firebase Analytics (measurement) runtime: holds its config flags, logger,
// stored preferences and clock, whether collection is enabled, and the worker thread its
// components must run on.
package unnamed;

import com.google.android.gms.common.util.Clock;

public final class MeasurementRuntime {

    public final SessionFlags config;
    public final MeasurementLogger logger;
    public final MeasurementPrefs prefs;
    public final Clock clock;
    private final boolean enabled;
    private final Thread workerThread;

    public MeasurementRuntime(SessionFlags config, MeasurementLogger logger, MeasurementPrefs prefs, Clock clock,
            boolean enabled, Thread workerThread) {
        this.config = config;
        this.logger = logger;
        this.prefs = prefs;
        this.clock = clock;
        this.enabled = enabled;
        this.workerThread = workerThread;
    }

    public boolean isEnabled() {
        return enabled;
    }

    void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** A component the runtime has not created yet can't be used. */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireNonNull(Object component) {
        if (component == null) {
            throw new NullPointerException("Component not created");
        }
    }
}
