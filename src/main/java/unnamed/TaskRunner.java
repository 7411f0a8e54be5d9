/*
 * Runnable whose kind picks the action on target. Kind 0 calls handle() on a ResultHandler, and
 * kind 1 calls onReady on the controller's session listener. Any other kind requests continued
 * loading from a ProgressivePeriod's callback unless the period is released.
 */
package unnamed;

public final class TaskRunner implements Runnable {

    public final int kind;

    public final Object target;

    /**
     * target's type must match kind, or run() throws ClassCastException.
     */
    public TaskRunner(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultHandler) this.target).handle();
                break;
            case 1:
                SingleInstancePlaybackController controller = (SingleInstancePlaybackController) this.target;
                controller.session.listener.onReady();
                break;
            default:
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                if (!period.released) {
                    PeriodCallback callback = period.callback;
                    callback.onContinueLoadingRequested(period);
                }
        }
    }
}
