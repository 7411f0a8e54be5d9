// Stand-in for the Google Mobile Ads SDK's listening executor: runs tasks and submits callables, giving an
// AdFuture of the result.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public interface ScheduledFactory extends Executor {
    AdFuture submit(Callable callable);
}
