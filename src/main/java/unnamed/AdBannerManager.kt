package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sylaren.soundrecord.base.App

class AdBannerManager(
    context: Context,
    private val adSize: AdSize?,
    private val adUnitId: String?
) {
    private val appContext = context
    private var adView: BannerAdView? = null
    var listener: FullScreenCallback? = null

    var shouldDetach = false
    var suppressCallbacks = false
    private var loadRetryCount = 0

    private val adListener: FullScreenCallback = object : FullScreenCallback {
        override fun onAdClosed() {
            listener?.onAdClosed()
        }

        // The failed view is destroyed before the listener is told, and a new load starts for a
        // retry.
        override fun onAdFailedToLoad(adError: AdError) {
            destroyAd()
            listener?.onAdFailedToLoad(adError)

            // retry at most twice, and only while the network is reachable
            if (loadRetryCount < 2 &&
                NetworkUtils.isNetworkConnected(App.application)) {
                loadRetryCount++
                loadAd()
            }
        }

        override fun onAdImpression() {
            listener?.onAdImpression()
        }

        override fun onAdLoaded() {
            // A successful load restores the full two retries. The reset happens even when the
            // callback is suppressed.
            loadRetryCount = 0
            // suppressCallbacks blocks only the onAdLoaded forward; the other events still reach
            // the listener.
            if (suppressCallbacks) return
            listener?.onAdLoaded()
        }

        override fun onAdOpened() {
            listener?.onAdOpened()
        }

        override fun onAdClicked() {
            listener?.onAdClicked()
        }
    }

    fun loadAd(): Boolean {
        AdsInitializer.initialize(App.application)
        try {
            val adParams = AdRequestParams(AdRequestParams.Builder())
            val newAdView = BannerAdView(appContext)
            adView = newAdView
            newAdView.setAdSize(adSize)
            adView?.setAdUnitId(adUnitId)
            adView?.setAdListener(adListener)
            adView?.loadAd(adParams)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            destroyAd()
            return false
        }
    }

    /**
     * The ad view is removed from any previous parent first, because a view can have only one
     * parent.
     */
    fun attachAdTo(container: FrameLayout?) {
        adView ?: return

        if (shouldDetach && container?.parent is ViewGroup) {
            TransitionHelper.beginDelayedTransition(
                container.parent as ViewGroup,
                FadeTransition()
            )
        }
        container?.visibility = View.VISIBLE

        (adView?.parent as? ViewGroup)?.removeAllViews()

        container?.removeAllViews()

        adView?.let { container?.addView(it) }
    }

    fun destroyAd() {
        adView?.destroy()
        adView = null
    }

}
