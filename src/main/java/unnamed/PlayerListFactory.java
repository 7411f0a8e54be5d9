/*
 * A coroutine context element with no state of its own; the one static KEY identifies it in a
 * context.
 */
package unnamed;

public final class PlayerListFactory extends kotlin.coroutines.AbstractCoroutineContextElement {
  public static final PlayerListFactory.ElementKey KEY = new PlayerListFactory.ElementKey();

  public PlayerListFactory() {
    super(KEY);
  }

  public static final class ElementKey implements kotlin.coroutines.CoroutineContext.Key<PlayerListFactory> {}
}
