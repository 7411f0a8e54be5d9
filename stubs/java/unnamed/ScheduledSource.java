// Stand-in for the Google Mobile Ads SDK's signal source that works on a scheduled executor.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class ScheduledSource extends SignalSourceBase {
    public ScheduledSource(ScheduledExecutorService executor) {
        super(executor);
    }
}
