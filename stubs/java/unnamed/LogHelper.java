// Stand-in for an unidentified renamed library class: writes errors to the Android log (LoggingExecutor).
package unnamed;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
