/*
 * Is a ScheduledThreadPoolExecutor with a core size of three, whose threads come from the given
 * factory.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledPool extends ScheduledThreadPoolExecutor {
    public ScheduledPool(PoolThreadFactory threadFactory) {
        super(3, threadFactory);
    }
}
