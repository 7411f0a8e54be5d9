package unnamed;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told by a native ad slot (AdState) when its ad card view is ready to be placed, when the load
 * failed and when the ad was clicked. Screens that only place the card implement onAdLoaded alone.
 */
public interface AdListener {
    void onAdLoaded(View adView);

    default void onAdFailed(LoadAdError error) {
    }

    default void onAdClicked() {
    }
}
