/*
 * Passes any error this load callback receives straight to the request's listener, cast to
 * AdFailureListener, by calling onAdFailedToLoad.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdEventForwarder2 extends AdLoadCallback {
    public final AdLoadRequest request;

    public AdEventForwarder2(AdLoadRequest request) {
        this.request = request;
    }

    @Override
    public final void onError(zze zze) {
        ((AdFailureListener) this.request.listener).onAdFailedToLoad(zze);
    }
}
