package unnamed;

/**
 * Starts the worker only after its dependency future completes, then links the worker's future to
 * the completer.
 */
public final class WorkRunner implements Runnable {

    public final WorkWrapper worker;
    public final FutureHandle future;
    public final SettableResult completer;

    public WorkRunner(WorkWrapper wrapper, SettableResult future, SettableResult completer) {
        this.worker = wrapper;
        this.future = future;
        this.completer = completer;
    }

    @Override
    public final void run() {
        final SettableResult completer = this.completer;
        final WorkWrapper worker = this.worker;
        try {
            final FutureHandle dependency = this.future;
            // Blocks until the dependency finishes. A failure there skips startWork.
            dependency.get();
            WorkLogger.get().debug(WorkWrapper.TAG, String.format("Starting work for %s", worker.workSpec.workerClassName));
            // The inner future is kept on the worker before it is forwarded.
            worker.innerFuture = worker.workerInstance.startWork();
            completer.setFuture(worker.innerFuture);
        } catch (Throwable ex) {
            completer.setException(ex);
        }
    }
}
