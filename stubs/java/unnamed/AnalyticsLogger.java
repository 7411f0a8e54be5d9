// Stand-in for the Firebase Analytics connector (not served) as the Crashlytics listener glue logs through it:
// an event name with its origin and parameters.
package unnamed;

import android.os.Bundle;

public interface AnalyticsLogger {
    void log(String origin, String name, Bundle params);
}
