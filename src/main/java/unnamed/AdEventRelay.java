/*
 * Turns ad lifecycle callbacks into actions on the sink. Opening dispatches AdOpenedAction. A load
 * failure or an impression dispatches AdCompleteAction: the first of these to run sets notified,
 * and later calls skip the dispatch. Clicked, loaded and closed events are ignored. A failure also
 * sets failed, and its error code is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEventRelay implements AdEventCallbacks {
    public final AdEventSink sink;
    public final AtomicBoolean failed = new AtomicBoolean(false);
    public final AtomicBoolean notified = new AtomicBoolean(false);

    public AdEventRelay(AdEventSink sink) {
        this.sink = sink;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
        this.sink.dispatch(AdOpenedAction.INSTANCE);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        this.failed.set(true);
        if (!this.notified.get()) {
            this.notified.set(true);
            this.sink.dispatch(AdCompleteAction.INSTANCE);
        }
    }

    @Override
    public final void onAdImpression() {
        if (!this.notified.get()) {
            this.notified.set(true);
            this.sink.dispatch(AdCompleteAction.INSTANCE);
        }
    }
}
