// Stand-in for the Google Mobile Ads SDK's task-graph step over several inputs: then sets the callable to run
// once every input is done, on the factory's executor; build gives the future of its result.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.concurrent.Callable;

public class TaskChain {
    public final TaskChainFactory factory;
    public final TaskOptions options;
    public final List inputs;
    public Callable step;

    public TaskChain(TaskChainFactory factory, TaskOptions options, List inputs) {
        this.factory = factory;
        this.options = options;
        this.inputs = inputs;
    }

    public TaskChain then(Callable step) {
        this.step = step;
        return this;
    }

    public TaskFuture build() {
        SettableTask result = new SettableTask();
        Callable callable = step;
        Futures.whenAllComplete((List<ListenableFuture<?>>) inputs).run(() -> {
            if (callable == null) {
                result.set(null);
                return;
            }
            result.follow(factory.handler.submit(callable));
        }, MoreExecutors.directExecutor());
        return result;
    }
}
