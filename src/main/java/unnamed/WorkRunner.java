/*
 * Waits for a prerequisite future, then starts the wrapped worker and links the settable completer
 * to the worker's own future. A failure in the wait, in startWork or in the linking completes the
 * completer exceptionally instead of propagating.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class WorkRunner implements Runnable {

    public final WorkWrapper worker;
    public final ListenableFuture future;
    public final SettableFuture completer;

    public WorkRunner(WorkWrapper wrapper, SettableFuture future, SettableFuture completer) {
        this.worker = wrapper;
        this.future = future;
        this.completer = completer;
    }

    @Override
    public final void run() {
        final SettableFuture completer = this.completer;
        final WorkWrapper worker = this.worker;
        try {
            final ListenableFuture dependency = this.future;
            // Blocks until the prerequisite finishes. If it failed, get throws and the worker is
            // never started, so the completer receives what get threw, such as an
            // ExecutionException wrapping the cause.
            dependency.get();
            Logger.get().debug(WorkWrapper.TAG, String.format("Starting work for %s", worker.workSpec.workerClassName));
            // The started future is kept on the wrapper and is also passed to setFuture, so the
            // completer finishes when the work does.
            worker.innerFuture = worker.workerInstance.startWork();
            completer.setFuture(worker.innerFuture);
        } catch (Throwable ex) {
            completer.setException(ex);
        }
    }
}
