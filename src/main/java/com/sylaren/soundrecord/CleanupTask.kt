/*
 * Interstitial callback that resets the edit interstitial loader in AdManager once the ad is
 * dismissed, and then shows the rating prompt for MainTag.
 */
package com.sylaren.soundrecord

import unnamed.AdManager
import unnamed.FullScreenCallback
import unnamed.RateState

/**
 * 插屏广告回调
 */
class CleanupTask : FullScreenCallback() {

    override fun onAdDismissed() {
        val interstitialLoader = AdManager.companion.getInstance().editInterstitialAd
        if (interstitialLoader != null) {
            // Which pending handler message gets removed depends on whether the loader's tag is
            // MainTag.
            val what = if (interstitialLoader.tag == "MainTag") 19701 else 19700
            interstitialLoader.handler.removeMessages(what)
            interstitialLoader.callback = null
            interstitialLoader.loadedAd = null
            interstitialLoader.isLoading = false
        }
        RateState.get().show("MainTag")
    }

    override fun onAdShown() {
    }
}
