// Stand-in for Guava's lock-based AggregateFutureState updater (SynchronizedAtomicHelper,
// package-private), the fallback AggregateFutureState builds when field updaters fail.
package unnamed;

public final class LockedStateUpdater extends StateUpdater {
}
