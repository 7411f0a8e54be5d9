// Stand-in for kotlinx.coroutines' dispatched continuation (internal there) as
// CancellableContinuationHandler updates it: a reusable-state slot changed by compare-and-set.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ReusableDispatchedContinuation {
    public volatile Object reusableState;

    public static final AtomicReferenceFieldUpdater<ReusableDispatchedContinuation, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ReusableDispatchedContinuation.class, Object.class, "reusableState");
}
