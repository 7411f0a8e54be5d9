// Stand-in for the direct executor of the Guava copy inside the Google Mobile Ads SDK (Futures,
// ListenerFactory): runs each task at once on the calling thread (Guava's own is not public).
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
