// Stand-in for the Google Mobile Ads SDK's combined future (its renamed Guava CombinedFuture): when every input
// future is done, runs the callable on the executor and completes with its result; when all must succeed, a
// failed input fails it.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class SubmittedFuture<V> extends FutureBase<V> {
    public SubmittedFuture(Scheduler inputs, boolean allMustSucceed, Executor executor, Callable<V> callable) {
        List<ListenableFuture<?>> futures = new ArrayList<>();
        if (inputs != null) {
            for (Object input : inputs) {
                futures.add((ListenableFuture<?>) input);
            }
        }
        Futures.whenAllComplete(futures).run(() -> {
            if (allMustSucceed) {
                for (ListenableFuture<?> future : futures) {
                    try {
                        Futures.getDone(future);
                    } catch (ExecutionException e) {
                        setException(e.getCause());
                        return;
                    } catch (Throwable t) {
                        setException(t);
                        return;
                    }
                }
            }
            executor.execute(() -> {
                try {
                    set(callable.call());
                } catch (Throwable t) {
                    setException(t);
                }
            });
        }, MoreExecutors.directExecutor());
    }
}
