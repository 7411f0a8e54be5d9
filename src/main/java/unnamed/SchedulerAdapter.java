/*
 * Is a TaskChainFactory subclass that passes its three arguments unchanged to the parent
 * constructor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerAdapter extends TaskChainFactory {
    public SchedulerAdapter(ConfigValue loadControl, ScheduledExecutorService executor, ServiceOptions clock) {
        super(loadControl, executor, clock);
    }
}
