// Stand-in for the Google Mobile Ads SDK's shared executors as these files read them: a background executor
// (executor, f), a scheduled one (scheduledExecutor) and the listening executor wrapping the background one
// (DEFAULT, DEFAULT_VALUE).
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigDefaults {
    private ConfigDefaults() {
    }

    public static final Executor executor = Executors.newCachedThreadPool();
    public static final Executor f = executor;
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    public static final ListeningExecutor DEFAULT = new ListeningExecutor(executor);
    public static final ConfigDefault DEFAULT_VALUE = DEFAULT;
}
