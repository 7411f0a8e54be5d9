// Stand-in for the Google Mobile Ads SDK's banner ad factory type (renamed internal; play-services-ads is not
// served): creates the internal banner ad for a request's parameters and its ad container.
package unnamed;

public interface BannerAdFactory {
    BannerAd create(AdLoadParams params, AdContainer container);
}
