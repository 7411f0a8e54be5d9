/*
 * After the main interstitial is dismissed, removes the shared loader's pending handler message
 * and drops its callback and loaded ad, so MainFragment's delay check sees no loaded ad until
 * another load.
 */
package com.sylaren.soundrecord.fragments;

import unnamed.AdManager;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAdLoader;
import kotlin.jvm.internal.Intrinsics;

public final class SessionClearCallback extends FullScreenCallback {
    @Override
    public final void onAdDismissed() {
        InterstitialAdLoader interstitialAd = AdManager.companion.getInstance().mainInterstitialAd;
        if (interstitialAd != null) {
            // Loaders tagged MainTag clear message 19701, any other tag 19700.
            int i = Intrinsics.areEqual(interstitialAd.tag, "MainTag") ? 19701 : 19700;
            interstitialAd.handler.removeMessages(i);


            interstitialAd.callback = null;
            interstitialAd.loadedAd = null;
            interstitialAd.isLoading = false;
        }
    }

    @Override
    public final void onAdShown() {
    }
}
