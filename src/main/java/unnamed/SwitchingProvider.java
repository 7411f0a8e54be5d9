/*
 * For switchIds 0 to 2, get builds a new wrapper on every call from whatever the delegate's get
 * returns. Any other switchId returns the instance the delegate already holds. The delegate must
 * be of the type that its switchId expects, or the cast fails.
 */
package unnamed;

import java.util.Set;

/**
 * Provides one of several objects, selected by switchId, through {@link #get}.
 */
public final class SwitchingProvider implements Provider2 {
  public final int switchId;

  public final Object delegate;

  public SwitchingProvider(int switchId, Object delegate) {
    this.switchId = switchId;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    switch (switchId) {
      case 0: {
        Set set = ((SetSource) (InstanceSource) delegate).get();
        return new SetHolder(set);
      }
      case 1: {
        ComponentDelegate component = (ComponentDelegate) ((InstanceSource) delegate).get();
        // The component is paired with the shared default ad executor.
        return new ExecutorComponent(component, AdExecutors.defaultExecutor);
      }
      case 2: {
        ContextModule module = (ContextModule) ((InstanceSource) delegate).get();
        return new ContextComponent(module);
      }
      default:
        return ((InstanceHolder) delegate).instance;
    }
  }
}
