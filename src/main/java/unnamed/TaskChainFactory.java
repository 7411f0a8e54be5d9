/*
 * Holds the scheduler, handler and policy shared by the tasks it creates. newChain groups any
 * number of AsyncResults into a TaskChain, and newSingle wraps one into a SingleTask. EMPTY_RESULT
 * is created once from FutureUtils.completed(null).
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public abstract class TaskChainFactory {
   public static final SuccessImpl EMPTY_RESULT = FutureUtils.completed(null);
   public final ScheduledExecutorService scheduler;
   public final ScheduledFactory handler;
   public final TaskPolicy policy;

   public final TaskChain newChain(TaskOptions opts, AsyncResult... futures) {
      // Arrays.asList gives a fixed-size view backed by the varargs array.
      List futureList = Arrays.asList(futures);
      return new TaskChain(this, opts, futureList);
   }

   public final SingleTask newSingle(AsyncResult task, TaskOptions opts) {
      List futureList = Collections.singletonList(task);
      return new SingleTask(this, opts, task, futureList, task);
   }

   public TaskChainFactory(CallbackAdapter handler, ScheduledExecutorService scheduler, TaskPolicy opts) {
      this.handler = handler;
      this.scheduler = scheduler;
      this.policy = opts;
   }
}
