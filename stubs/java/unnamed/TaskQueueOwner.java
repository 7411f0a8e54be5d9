// Stand-in for the Google Mobile Ads SDK's owner of a pending-future queue.
package unnamed;

public class TaskQueueOwner {
    public final FutureQueue pendingQueue = new FutureQueue();
}
