// Stand-in for the Google Mobile Ads SDK's future of a session task: runs the task and completes with its
// result.
package unnamed;

import java.util.concurrent.Callable;

public class SessionFuture<V> extends FutureBase<V> implements Runnable {
    public final Callable<V> task;

    public SessionFuture(Callable<V> task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            set(task.call());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
