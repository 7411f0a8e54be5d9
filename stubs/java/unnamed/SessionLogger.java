// Stand-in for the Firebase Analytics (measurement) session's logger: its error level.
package unnamed;

import android.util.Log;

public final class SessionLogger {

    public final LogChannel errorChannel = new LogChannel(Log.ERROR);
}
