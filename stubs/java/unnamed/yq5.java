// Stand-in for an obfuscated Google Mobile Ads SDK signal source (yq5): network monitor, two flags, executor
// service and scheduled executor, held as given.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class yq5 {
    public final NetworkMonitor monitor;
    public final boolean gbid;
    public final boolean flag;
    public final Object executorService;
    public final ScheduledExecutorService scheduler;

    public yq5(NetworkMonitor monitor, boolean gbid, boolean flag, Object executorService,
            ScheduledExecutorService scheduler) {
        this.monitor = monitor;
        this.gbid = gbid;
        this.flag = flag;
        this.executorService = executorService;
        this.scheduler = scheduler;
    }
}
