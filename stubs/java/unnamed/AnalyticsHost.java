// Stand-in for the Firebase Analytics (measurement) host as AnalyticsEventTask (kind 1) uses it: the
// factory that builds events, and logging an event for an app.
package unnamed;

import com.google.android.gms.measurement.internal.zzaw;

public interface AnalyticsHost {
    EventFactory getEventFactory();

    void logEvent(zzaw event, String appId);
}
