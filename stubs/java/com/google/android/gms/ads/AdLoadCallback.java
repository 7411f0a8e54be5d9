// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (play-services-ads, not served): told the loaded ad
// or the load error.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
