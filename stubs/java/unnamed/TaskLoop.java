// Stand-in for kotlinx.coroutines' event loop (EventLoop, internal there) as an unconfined resume
// uses it: a use count whose upper 32 bits count unconfined loops running on the thread, and the
// queue of tasks waiting for the running unconfined loop.
package unnamed;

import java.util.ArrayDeque;

public class TaskLoop {
    private static final long UNCONFINED = 1L << 32;

    public long useCount;
    public ArrayDeque<Runnable> unconfinedQueue;

    public void incrementUseCount(boolean unconfined) {
        useCount += unconfined ? UNCONFINED : 1L;
    }

    /** Ends the unconfined use that incrementUseCount(true) began. */
    public void decrementUseCount() {
        useCount -= UNCONFINED;
    }

    /** Runs the next queued task; false when the queue is empty. */
    public boolean processUnconfinedEvent() {
        ArrayDeque<Runnable> queue = unconfinedQueue;
        Runnable task = queue == null ? null : queue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
