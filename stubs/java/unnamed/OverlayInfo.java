// Stand-in for the Google Mobile Ads SDK's ad-overlay info (renamed internal; play-services-ads is not served):
// holds the interstitial parameters of the overlay.
package unnamed;

import com.google.android.gms.ads.internal.zzj;

public final class OverlayInfo {
    public zzj interstitialParams;
}
