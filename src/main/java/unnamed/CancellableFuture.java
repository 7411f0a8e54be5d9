/*
 * Future that runs one task, built from either a Callable or an AsyncCallable. The task reference
 * is cleared after run() or after cancellation, so a second run does nothing. The task is
 * interrupted only when the cancellation asked for interruption.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncCallable;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class CancellableFuture extends BaseFuture implements RunnableFuture
{
    /**
     * Volatile because run, cancellation and description may happen on different threads; null
     * once the task has run or been cancelled.
     */
    public volatile RunningTask task;

    @Override
    public final String pendingDescription() {
        // A single read into a local keeps the null check and the use consistent while another
        // thread may clear the field.
        final RunningTask t = this.task;
        if (t == null) {
            return super.pendingDescription();
        }
        return Texts.concat3("task=[", t.toString(), "]");
    }

    @Override
    public final void cancelTask() {
        final boolean b = this.state instanceof CancelledState;
        boolean b2 = false;
        // Interrupts only when the future was cancelled with the interrupt flag set; a plain
        // cancel just drops the task.
        if (b && ((CancelledState)this.state).interrupted) {
            b2 = true;
        }
        if (b2) {
            final RunningTask t = this.task;
            if (t != null) {
                t.interrupt();
            }
        }
        this.task = null;
    }

    public CancellableFuture(final AsyncCallable supplier) {
        this.task = new AsyncRunningTask(this, supplier);
    }

    public CancellableFuture(final Callable callable) {
        this.task = new CallableRunningTask(this, callable);
    }

    @Override
    public final void run() {
        final RunningTask t = this.task;
        if (t != null) {
            t.run();
        }
        // Cleared after running so the task can be collected and a repeated run() does nothing.
        this.task = null;
    }
}
