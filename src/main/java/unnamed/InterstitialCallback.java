package unnamed;

/**
 * Interstitial callback of the main screen (MainActivity.showAdIfNeeded): the time the ad is shown
 * is kept in AppState.lastAdTime, which allows at most one interstitial a minute; once it is gone
 * the main loader drops its pending message, callback and ad, like the other interstitial
 * callbacks. isFirst tells whether the ad followed the main event (true) or an ad event (false).
 */
public final class InterstitialCallback extends FullScreenCallback {
    public final boolean isFirst;

    public InterstitialCallback(boolean isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    public void onAdShown() {
        AppState.getInstance().lastAdTime = System.currentTimeMillis();
    }

    @Override
    public void onAdDismissed() {
        InterstitialAdLoader loader = AdManager.companion.getInstance().mainInterstitialAd;
        if (loader != null) {
            loader.handler.removeMessages("MainTag".equals(loader.tag) ? 19701 : 19700);
            loader.callback = null;
            loader.loadedAd = null;
            loader.isLoading = false;
        }
    }
}
