// Stand-in for the Google Mobile Ads SDK's "ad opened" event: tells an AdEventCallbacks listener.
package unnamed;

public final class AdOpenedAction implements ListenerInvoker {
    public static final AdOpenedAction INSTANCE = new AdOpenedAction();

    @Override
    public void accept(Object listener) {
        ((AdEventCallbacks) listener).onAdOpened();
    }
}
