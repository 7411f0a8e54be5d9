// Stand-in for the Google Mobile Ads SDK's listening executor implementation: runs submitted callables on a
// delegate executor and completes their futures; it is every executor interface of these files.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ListeningExecutor implements AdExecutorService, CallbackAdapter, ConfigDefault, SharedConfig, ConfigValue {
    public final Executor delegate;

    public ListeningExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public AdFuture submit(Callable callable) {
        SettableTask future = new SettableTask();
        delegate.execute(() -> {
            if (future.isCancelled()) {
                return;
            }
            try {
                future.set(callable.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
