// Stand-in for the updater type of Guava's AggregateFutureState (AtomicHelper, package-private);
// AggregateFutureState only keeps one in a field.
package unnamed;

public abstract class StateUpdater {
}
