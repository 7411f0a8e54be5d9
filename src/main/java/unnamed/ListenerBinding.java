/*
 * Adapts CallbackSource.Listener to a CallbackOwner, forwarding each callback together with the
 * fixed argument captured at construction.
 */
package unnamed;

public final class ListenerBinding implements CallbackSource.Listener {

    public final CallbackOwner owner;
    public final Object argument;

    public ListenerBinding(CallbackOwner viewModel, Object state) {
        this.owner = viewModel;
        this.argument = state;
    }

    @Override
    public final void onCallback(CallbackSource source, CallbackEvent event) {
        this.owner.handleCallback(this.argument, source, event);
    }
}
