// Stand-in for the Google Mobile Ads SDK's client utilities (renamed internal; play-services-ads is not
// served). AdManager only fetches it.
package unnamed;

public final class AdsClientUtil {
}
