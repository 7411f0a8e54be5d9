/*
 * Runnable that, when run, converts the queued item with toRequest and hands it with its callback
 * to the owning dispatcher's worker.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final ResponseRouter.Callback callback;
    public final RequestQueue.Item request;
    public final RequestDispatcher owner;

    public DispatchTask(RequestDispatcher owner, RequestQueue.Item request, ResponseRouter.Callback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Throws NullPointerException here if owner is null, before the worker is reached.
        this.owner.getClass();
        this.owner.worker.submit(this.request.toRequest(), this.callback);
    }
}
