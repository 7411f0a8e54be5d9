/*
 * Provider that fetches a NetworkMonitor from another provider on every get call and returns that
 * monitor's current snapshot.
 */
package unnamed;

public final class RetrievedDataProvider implements Provider2 {

  public final Provider3 monitor;

  public RetrievedDataProvider(Provider3 monitor) {
    this.monitor = monitor;
  }

  @Override
  public final NetworkSnapshot get() {
    return ((NetworkMonitor) monitor.get()).getSnapshot();
  }
}
