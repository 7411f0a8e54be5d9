/*
 * Runnable that reads only the first entry of the task array and, when that entry is non-null,
 * wraps it in an already-completed future and pushes it onto the front of the owner's pending
 * queue while holding that queue's lock.
 */
package unnamed;

public final class AddFirstTask implements Runnable {

    public final TaskQueueOwner owner;

    public final QueuedTask[] tasks;

    @Override
    public final void run() {
        QueuedTask firstTask = tasks[0];

        if (firstTask != null) {
            DoneFuture result = FutureHelpers.immediateFuture(firstTask);

            FutureQueue lock = owner.pendingQueue;

            synchronized (lock) {
                lock.entries.addFirst(result);
            }
        }
    }

    public AddFirstTask(TaskQueueOwner owner, QueuedTask[] tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }

}
