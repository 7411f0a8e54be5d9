/*
 * Forwards the three AdListener events to a wrapped listener and drops them when that listener is
 * null. AdManager.loadBookmarkBannerFallback uses it to wrap the caller's listener for the
 * fallback bookmark state.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;

public final class EditAdListener implements AdListener {
    /**
     * May be null; each method checks it before forwarding.
     */
    public final AdListener listener;

    public EditAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailed(LoadAdError p0) {
        AdListener mainListener = this.listener;
        if (mainListener != null) {
            mainListener.onAdFailed(p0);
        }
    }

    @Override
    public void onAdLoaded(View view) {
        AdListener mainListener = this.listener;
        if (mainListener != null) {
            mainListener.onAdLoaded(view);
        }
    }

    @Override
    public void onAdClicked() {
        AdListener mainListener = this.listener;
        if (mainListener != null) {
            mainListener.onAdClicked();
        }
    }
}
