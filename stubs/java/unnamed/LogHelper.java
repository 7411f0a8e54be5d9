// Stand-in for Firebase datatransport's logging helper (renamed): writes errors to the Android log
// (LoggingExecutor, its safe logging executor).
package unnamed;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
