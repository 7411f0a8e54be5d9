// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads, not served): the
// events of a shown interstitial or rewarded ad, all empty by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
