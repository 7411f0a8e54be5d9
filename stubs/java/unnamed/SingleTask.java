// Stand-in for the Google Mobile Ads SDK's one-task step of a task graph: build gives a future that completes
// as the task does once every input future is done.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

public class SingleTask {
    public final Object factory;
    public final TaskOptions options;
    public final AsyncResult task;
    public final List inputs;
    public final Object source;

    public SingleTask(Object factory, TaskOptions options, AsyncResult task, List inputs, Object source) {
        this.factory = factory;
        this.options = options;
        this.task = task;
        this.inputs = inputs;
        this.source = source;
    }

    public TaskFuture build() {
        SettableTask result = new SettableTask();
        Futures.whenAllComplete((List<ListenableFuture<?>>) inputs).run(() -> result.follow(task),
                MoreExecutors.directExecutor());
        return result;
    }
}
