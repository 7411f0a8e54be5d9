// Stand-in for the Google Mobile Ads SDK's ad initiator types (the ad format that started a request).
package unnamed;

public enum AdInitiatorType {
    AD_INITIATER_UNSPECIFIED,
    BANNER,
    INTERSTITIAL,
    AD_LOADER,
    REWARD_BASED_VIDEO_AD
}
