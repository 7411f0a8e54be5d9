/*
 * Holds a direct-mode flag and a Scheduler. Each submit call builds a new SubmittedFuture from
 * those two, the caller's backup executor and the callable.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableSubmitter {
    public final boolean useDirect;
    public final Scheduler scheduler;

    public CallableSubmitter(boolean useDirect, Scheduler scheduler) {
        this.useDirect = useDirect;
        this.scheduler = scheduler;
    }

    public final SubmittedFuture submit(Callable callable, Executor backupExecutor) {
        return new SubmittedFuture(this.scheduler, this.useDirect, backupExecutor, callable);
    }
}
