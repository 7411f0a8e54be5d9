// Stand-in for an unidentified renamed library class: the owner ListenerBinding forwards events to.
package unnamed;

public abstract class CallbackOwner {
    public abstract void handleCallback(Object argument, CallbackSource source, CallbackEvent event);
}
