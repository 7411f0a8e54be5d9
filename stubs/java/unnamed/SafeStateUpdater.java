// Stand-in for Guava's reflection-based AggregateFutureState updater (SafeAtomicHelper,
// package-private): it holds the two field updaters AggregateFutureState builds.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeStateUpdater extends StateUpdater {
    public final AtomicReferenceFieldUpdater seenExceptionsUpdater;
    public final AtomicIntegerFieldUpdater remainingCountUpdater;

    public SafeStateUpdater(AtomicReferenceFieldUpdater seenExceptionsUpdater,
            AtomicIntegerFieldUpdater remainingCountUpdater) {
        this.seenExceptionsUpdater = seenExceptionsUpdater;
        this.remainingCountUpdater = remainingCountUpdater;
    }
}
