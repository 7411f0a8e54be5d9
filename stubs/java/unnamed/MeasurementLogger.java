// Stand-in for the Firebase Analytics (measurement) runtime's logger: its verbose level.
package unnamed;

import android.util.Log;

public final class MeasurementLogger {

    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
}
