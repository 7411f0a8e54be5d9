/*
 * Empty final subclass of ListenerRegistry.Listener that adds no fields or behaviour.
 */
package unnamed;

public final class BaseCallbackAdapter extends ListenerRegistry.Listener {
}
