/*
 * Factory whose createTask submits a ContextTask, built with this factory and the value 0, to the
 * ad executor and returns that future. getTaskId always reports the fixed id 18.
 */
package unnamed;

import android.content.Context;

public final class ContextTaskFactory implements ConfigTaskSource {
  public final Context context;
  public final ScheduledFactory executor;

  public ContextTaskFactory(Context context, AdExecutorService executor) {
    this.context = context;
    this.executor = executor;
  }

  @Override
  public final AdFuture createTask() {
    return executor.submit(new ContextTask(this, 0));
  }

  @Override
  public final int getTaskId() {
    return 18;
  }
}
