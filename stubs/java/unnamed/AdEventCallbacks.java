// Stand-in for the Google Mobile Ads SDK's full-screen ad event callbacks that AdEventRelay implements.
package unnamed;

public interface AdEventCallbacks {
    void onAdClicked();

    void onAdLoaded();

    void onAdClosed();

    void onAdOpened();

    void onAdFailedToLoad(int code);

    void onAdImpression();
}
