/*
 * Keeps submitted tasks in a deque and hands them one at a time to a ThreadPoolExecutor with a
 * single thread over an unbounded LinkedBlockingQueue.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * In mode 1 runs queued tasks one at a time on a single-thread executor;
 * any other mode only allocates the containers held in the same fields.
 */
public final class SerialExecutor {

  public final Object workQueue;
  public final Cloneable pendingTasks;
  public Object runningTask;
  public final Object executor;

  public SerialExecutor(int mode) {
    if (mode != 1) {
      this.workQueue = new u9<>();
      this.pendingTasks = new SparseArray<>();
      this.runningTask = new pz0<>();
      this.executor = new u9<>();
      return;
    }
    this.pendingTasks = new ArrayDeque<>();
    this.runningTask = null;
    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    this.workQueue = queue;
    // One core and one maximum thread; the one-second idle timeout applies only to threads above
    // the core count, so it has no effect here unless core timeout is allowed.
    this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
  }

  public final void execute(m26 command) {
    // The task gets a reference to this executor before it is queued.
    command.a = this;
    ((ArrayDeque) pendingTasks).add(command);

    // A new task starts only while runningTask is null; otherwise it waits in pendingTasks, which
    // keeps execution serial.
    if (runningTask == null) {
        AsyncTask next = (m26) ((ArrayDeque) this.pendingTasks).poll();
        this.runningTask = next;
        if (next != null) {
            next.executeOnExecutor((ThreadPoolExecutor) this.executor);
        }
    }

  }
}
