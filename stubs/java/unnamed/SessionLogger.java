// Stand-in for the Firebase Analytics (measurement) session's logger: its error and info levels.
package unnamed;

import android.util.Log;

public final class SessionLogger {

    public final LogChannel errorChannel = new LogChannel(Log.ERROR);

    public final LogChannel infoChannel = new LogChannel(Log.INFO);
}
