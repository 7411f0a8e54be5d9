// Stand-in for the Google Mobile Ads SDK's RewardItem (play-services-ads, not served): the reward a rewarded ad
// grants; the app only needs to know it was granted.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
