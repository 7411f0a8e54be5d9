// Stand-in for an unidentified renamed library class: holds the handler and the two tasks DelayedPostRunnable posts.
package unnamed;

import android.os.Handler;

public final class PollingScheduler {
    public static Handler handler;
    public static Runnable immediateTask;
    public static Runnable delayedTask;
}
