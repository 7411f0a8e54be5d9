/*
 * Holds the shared state for a future that combines others: a set of Throwables in B and a
 * remaining count in C, both updated through the static helper, which is chosen once at class
 * load.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AggregateFutureState extends TrustedFutureBase {
    public static final Logger logger;
    public static final StateUpdater helper;

    static {
        StateUpdater updater;
        Throwable failure;
        logger = Logger.getLogger(AggregateFutureState.class.getName());
        try {
            failure = null;
            // If building either field updater throws, a lock-based updater is used instead, so
            // helper is set in every case; the failure is logged only after that assignment.
            updater = new SafeStateUpdater(AtomicReferenceFieldUpdater.newUpdater(AggregateFutureState.class, Set.class, "B"), AtomicIntegerFieldUpdater.newUpdater(AggregateFutureState.class, "C"));
        } catch (RuntimeException | Error e) {
            failure = e;
            updater = new LockedStateUpdater();
        }

        helper = updater;
        if (failure != null) {
            logger.logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
        }
    }

    // Field names are looked up by the updaters above.
    public volatile Set<Throwable> B = null;
    public volatile int C;

    /**
     * remaining becomes the starting value of the counter C.
     */
    public AggregateFutureState(int remaining) {
        this.C = remaining;
    }


}
