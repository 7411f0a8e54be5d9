/*
 * Builds a SingleTask from the source, config and adapter, starting with an empty result and an
 * empty list.
 */
package unnamed;

import java.util.Collections;

public final class SchedulerFactory {
    public static final SingleTask create(TaskSource taskSource, TaskConfig taskConfig, SchedulerAdapter schedulerAdapter) {
        return new SingleTask(schedulerAdapter, taskConfig, TaskChainFactory.EMPTY_RESULT, Collections.emptyList(), taskSource);
    }
}
