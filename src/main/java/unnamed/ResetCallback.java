/*
 * On reset, clears the task's pending flag and schedules it at time 0, both while holding the
 * task's lock.
 */
package unnamed;

public final class ResetCallback implements ResetListener {
    public final ResettableTask task;

    public ResetCallback(ResettableTask task) {
        this.task = task;
    }

    @Override
    public final void onReset() {
        ResettableTask task = this.task;
        synchronized (task) {
            task.pending = false;
            task.scheduleAt(0L);
        }
    }
}
