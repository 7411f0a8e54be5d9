// Stand-in for the shared handler of the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private MainHandler() {
    }

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
