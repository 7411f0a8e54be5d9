package unnamed;

/**
 * Told by an interstitial loader (InterstitialAdLoader) when its ad is shown and when it is gone:
 * dismissed, or not shown at all because no ad was ready, so the screen can go on.
 */
public abstract class FullScreenCallback {
    public abstract void onAdDismissed();

    public abstract void onAdShown();
}
