// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: a handler on the main thread (ConsentFormLoadTask).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
