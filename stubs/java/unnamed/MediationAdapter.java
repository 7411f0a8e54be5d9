// Stand-in for the Google Mobile Ads SDK's remote mediation adapter: shows a loaded ad of each full-screen
// format in the wrapped activity context, telling whether it did.
package unnamed;

public interface MediationAdapter {
    boolean showInterstitial(BinderWrapper context);

    boolean showRewarded(BinderWrapper context);

    boolean showAppOpen(BinderWrapper context);
}
