// Stand-in for the Google Mobile Ads SDK's signal source with a time-out: the source's signal, failed with a
// TimeoutException when a positive limit in ms passes first.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeoutSource implements ConfigTaskSource {
    public final Object source;
    public final long timeoutMillis;
    public final ScheduledExecutorService executor;

    public TimeoutSource(Object source, long timeoutMillis, ScheduledExecutorService executor) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
        this.executor = executor;
    }

    @Override
    public AdFuture createTask() {
        ListenableFuture signal = source instanceof ConfigTaskSource
                ? ((ConfigTaskSource) source).createTask() : new CompletedFuture<>(source);
        if (timeoutMillis <= 0) {
            SettableTask task = new SettableTask();
            task.follow(signal);
            return task;
        }
        return FutureUtils.withTimeout(signal, timeoutMillis, TimeUnit.MILLISECONDS, executor);
    }

    @Override
    public int getTaskId() {
        return source instanceof ConfigTaskSource ? ((ConfigTaskSource) source).getTaskId() : 0;
    }
}
