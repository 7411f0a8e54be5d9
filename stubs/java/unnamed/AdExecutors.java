// Stand-in for the Google Mobile Ads SDK's executors (renamed internal; play-services-ads is not served): the
// background and secondary executors are the shared background pool (ConfigDefaults.executor), as is the
// default one; views are built on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AdExecutors {
    private AdExecutors() {
    }

    public static final Executor backgroundExecutor = ConfigDefaults.executor;
    public static final Executor secondaryExecutor = ConfigDefaults.executor;
    public static final Executor defaultExecutor = ConfigDefaults.executor;
    public static final Executor VIEW_EXECUTOR = new Handler(Looper.getMainLooper())::post;
}
