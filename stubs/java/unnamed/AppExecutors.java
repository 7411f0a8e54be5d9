// Stand-in for the Google Mobile Ads SDK's executor holder as ResolverChain reads it: the executor that runs
// callbacks (the calling thread).
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class AppExecutors {
    private AppExecutors() {
    }

    public static final Executor callbackExecutor = MoreExecutors.directExecutor();
}
