// Stand-in for the Google Mobile Ads SDK's shared handler of the main thread (SessionFactory2).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private MainHandler() {
    }

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
