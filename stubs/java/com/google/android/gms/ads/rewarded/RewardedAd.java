// Stand-in for the Google Mobile Ads SDK's RewardedAd (play-services-ads, not served): an ad service with
// no ad to serve. Every load reports a no-fill LoadAdError on the main looper, so no rewarded ad
// is ever shown and no reward is ever granted.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        MAIN.post(() -> callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL)));
    }

    /** Never reached: no RewardedAd is ever loaded. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
    }
}
