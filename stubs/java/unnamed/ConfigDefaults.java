// Stand-in for the Google Mobile Ads SDK's shared executors as these files read them: a background executor
// (executor, f) and a scheduled one (scheduledExecutor), both on daemon threads, and the listening executor
// wrapping the background one (DEFAULT, DEFAULT_VALUE).
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ConfigDefaults {
    private ConfigDefaults() {
    }

    private static final ThreadFactory THREADS = runnable -> {
        Thread thread = new Thread(runnable, "ads-background");
        thread.setDaemon(true);
        return thread;
    };

    public static final Executor executor = Executors.newCachedThreadPool(THREADS);
    public static final Executor f = executor;
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor(THREADS);
    public static final ListeningExecutor DEFAULT = new ListeningExecutor(executor);
    public static final ConfigValue DEFAULT_VALUE = DEFAULT;
}
