// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads, not served): a blank native ad with no
// assets; destroy marks it released.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
