// Stand-in for a renamed Play Core (service connection) internal: the logger of a service connection; writes to the Android log under its tag.
package unnamed;

import android.util.Log;

public class NotifyListener {
    public final String tag;

    public NotifyListener(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void log(String message) {
        Log.i(tag, message);
    }

    public void logError(Throwable t, String message, Object... args) {
        Log.e(tag, String.format(message, args), t);
    }
}
