// Stand-in for the Google Mobile Ads SDK's looper provider (renamed internal; play-services-ads is not served):
// the looper of one background thread, started on first use.
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

public final class LooperProvider {
    private HandlerThread thread;

    public synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("AdUtil");
            thread.start();
        }
        return thread.getLooper();
    }
}
