// Stand-in for the Google Mobile Ads SDK's holder of its client utilities (renamed internal; play-services-ads
// is not served).
package unnamed;

public final class AdsClientHolder {
    private AdsClientHolder() {
    }

    public static final AdsClientUtil clientUtil = new AdsClientUtil();
}
