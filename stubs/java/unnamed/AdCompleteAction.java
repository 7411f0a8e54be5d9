// Stand-in for the Google Mobile Ads SDK's "ad complete" event (renamed internal; play-services-ads is not
// served): tells each listener that hears ad events (AdEventListener) that the ad is complete; other listeners
// of the same set do not take this event.
package unnamed;

public final class AdCompleteAction implements ListenerInvoker {
    public static final AdCompleteAction INSTANCE = new AdCompleteAction();

    @Override
    public void accept(Object listener) {
        if (listener instanceof AdEventListener) {
            ((AdEventListener) listener).dispatchComplete();
        }
    }
}
