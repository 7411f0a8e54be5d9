/*
 * Forwards an ad load error to the failure listener stored in the request, which is cast to
 * AdFailureListener; the stored ad source is kept but not used when forwarding.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdErrorForwarder extends AdErrorCallback {
    public final AdSource adListener;
    public final AdLoadRequest request;

    public AdErrorForwarder(AdSource adSource, AdLoadRequest request) {
        this.adListener = adSource;
        this.request = request;
    }

    @Override
    public final void onError(zze zze) {
        ((AdFailureListener) this.request.listener).onAdFailedToLoad(zze);
    }
}
