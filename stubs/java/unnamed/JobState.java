// Stand-in for kotlinx.coroutines' job state holder (JobSupport, internal state there) as JobNode
// reads and swaps it: the current state, read by readState() and swapped through stateUpdater.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobState {
    public static final AtomicReferenceFieldUpdater<JobState, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobState.class, Object.class, "state");

    volatile Object state = JobStates.emptyState;

    public final Object readState() {
        return state;
    }
}
