// Stand-in for the Google Mobile Ads SDK's internal banner ad (renamed internal; play-services-ads is not
// served) that a BannerAdFactory creates: the provider of its ad view host, its response info and the ad
// object handed back to the adapter.
package unnamed;

public class BannerAd {
    public final Provider3 adViewHostProvider;
    private final Object responseInfo;
    private final Object ad;

    public BannerAd(Provider3 adViewHostProvider, Object responseInfo, Object ad) {
        this.adViewHostProvider = adViewHostProvider;
        this.responseInfo = responseInfo;
        this.ad = ad;
    }

    public Object getResponseInfo() {
        return responseInfo;
    }

    public Object getAd() {
        return ad;
    }
}
