// Stand-in for RxJava 2's scheduler pool registry (SchedulerPoolFactory, whose POOLS map is
// package-private there) as SingleScheduler registers its executor: whether purging is on (RxJava's
// own rx2.purge-enabled setting) and the registered pools.
package unnamed;

import io.reactivex.internal.schedulers.SchedulerPoolFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PoolPurger {
    private PoolPurger() {
    }

    public static final boolean PURGE_ENABLED = SchedulerPoolFactory.PURGE_ENABLED;

    public static final Map<ScheduledThreadPoolExecutor, Object> POOLS = new ConcurrentHashMap<>();
}
