// Stand-in for the Google Mobile Ads SDK's ad format enum as RewardedAdShower and MultiTaskRunnable
// use it (renamed internal; play-services-ads is not served). RewardedAdShower dispatches on the
// ordinal: 1 interstitial, 2 rewarded, 6 app open; the other positions are formats it does not show.
package unnamed;

public enum AdFormatType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    UNKNOWN,
    APP_OPEN
}
