package unnamed;

/** Runs a task and hands any exception it throws to an optional callback. */
public abstract class CallbackTask implements Runnable {

    public final Callback callback;

    public CallbackTask() {
        callback = null;
    }

    public CallbackTask(Callback callback) {
        this.callback = callback;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            Callback callback = this.callback;
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
