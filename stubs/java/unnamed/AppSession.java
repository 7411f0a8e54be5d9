// Stand-in for the Firebase Analytics (measurement) session host: the app context, the session's
// logger, stored preferences and tracker, its utilities (set once made), and the checks that a part
// has been created.
package unnamed;

import android.content.Context;

public final class AppSession {

    public final Context context;
    public final SessionLogger logger;
    public final MeasurementPrefs sessionConfig;
    public final AnalyticsTracker tracker;
    public MeasurementUtils utils;

    public AppSession(Context context, SessionLogger logger, MeasurementPrefs sessionConfig, AnalyticsTracker tracker) {
        this.context = context;
        this.logger = logger;
        this.sessionConfig = sessionConfig;
        this.tracker = tracker;
    }

    /** A part the session has not created yet can't be used. */
    public static void ensureInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkConfig(Object config) {
        ensureInitialized(config);
    }

    public static void checkTracker(Object tracker) {
        ensureInitialized(tracker);
    }
}
