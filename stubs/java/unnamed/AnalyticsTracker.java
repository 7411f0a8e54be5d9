// Stand-in for the Firebase Analytics (measurement) tracker's logger: its debug and verbose levels.
package unnamed;

import android.util.Log;

public final class AnalyticsTracker {

    public final LogChannel debug = new LogChannel(Log.DEBUG);

    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
