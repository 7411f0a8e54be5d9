// Stand-in for the Google Mobile Ads SDK's banner ad factory type; its create gives the app-facing banner ad,
// which is not part of this stand-in.
package unnamed;

public interface BannerAdFactory {
}
