/*
 * Loads one banner AdView and moves it into a caller's FrameLayout. loadAd throws away any
 * previous view, builds a new one with the given size, unit id and the internal adListener, and
 * starts the request; attachAdTo then moves that view into a container. The internal listener
 * passes each ad callback on to the optional public listener, destroys the view when loading
 * fails, and reloads while retries remain and the network is up. suppressCallbacks hides only
 * onAdLoaded from the listener, and shouldDetach only adds a fade on the container's parent.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

import com.sylaren.soundrecord.base.App

class AdBannerManager(
    context: Context,
    private val adSize: AdSize?,
    private val adUnitId: String?
) {
    private val appContext = context
    @JvmField
    var adView: AdView? = null
    @JvmField
    var listener: AdListener? = null

    @JvmField
    var shouldDetach = false
    @JvmField
    var suppressCallbacks = false
    private var loadRetryCount = 0

    private val adListener: AdListener = object : AdListener() {
        override fun onAdClosed() {
            listener?.onAdClosed()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // The view is destroyed before the failure is passed on, so a listener that calls
            // attachAdTo here gets nothing attached.
            destroyAd()
            listener?.onAdFailedToLoad(adError)

            // retry at most twice, and only while the network is reachable
            if (loadRetryCount < 2 &&
                NetworkUtils.isNetworkConnected(App.application)) {
                // The count only goes back to zero in onAdLoaded, so one failing ad makes three
                // attempts: the count goes 0 to 1, 1 to 2, then 2 fails the check. Later calls to
                // loadAd get no retries until some load succeeds.
                loadRetryCount++
                loadAd()
            }
        }

        override fun onAdImpression() {
            listener?.onAdImpression()
        }

        override fun onAdLoaded() {
            // This is reset before the suppress check, so a suppressed success still renews the
            // retry budget.
            loadRetryCount = 0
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

    /**
     * Returns true once the request is sent, not once an ad arrives; the outcome comes later
     * through adListener. Returns false if building the request or the view threw, and any partly
     * built view is destroyed.
     */
    fun loadAd(): Boolean {
        MobileAds.initialize(App.application)
        try {
            val adParams = AdRequest(AdRequest.Builder())
            // The old view is destroyed first, so at most one AdView is held at a time.
            destroyAd()
            val newAdView = AdView(appContext)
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

    fun attachAdTo(container: FrameLayout?) {
        // Does nothing when no ad was loaded, or after destroyAd or a failed load cleared the
        // view.
        adView ?: return

        if (shouldDetach && container?.parent is ViewGroup) {
            TransitionManager.beginDelayedTransition(
                container.parent as ViewGroup,
                Fade()
            )
        }
        container?.visibility = View.VISIBLE

        (adView?.parent as? ViewGroup)?.removeAllViews()

        container?.removeAllViews()

        adView?.let { container?.addView(it) }
    }

    fun destroyAd() {
        adView?.destroy()
        // Clearing the field turns later attachAdTo calls into no-ops until loadAd runs again.
        adView = null
    }

}
