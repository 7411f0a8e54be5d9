/*
 * Factory whose createTask submits StaticSignalFactory::create to the ad executor and returns that
 * future. getTaskId always reports the fixed id 54.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ConfigTaskFactory implements ConfigTaskSource {

  public final ScheduledFactory executor;

  public ConfigTaskFactory(AdExecutorService executor) {
    this.executor = executor;
  }

  @Override
  public final AdFuture createTask() {
    Callable callable = StaticSignalFactory::create;
    return executor.submit(callable);
  }

  @Override
  public final int getTaskId() {
    return 54;
  }
}
