package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * A rewarded ad slot of AdManager (backupAd, volumeAd): load() fetches an ad and holds it (no age
 * limit); show(activity) shows the held ad once and, when the user earns the reward, tells
 * rewardCallback, which unlocks what the ad was watched for. With no held ad, show only starts a
 * load.
 */
public final class RewardAdLoader {
    public final Context context;
    public final String adUnitId;
    public String tag;
    public RewardCallback rewardCallback;
    public RewardedAd loadedAd;
    public long loadTime;
    public boolean isLoading;

    public RewardAdLoader(Context context) {
        this(context, "ca-app-pub-0000000000000000/0000000000");
    }

    public RewardAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                isLoading = false;
                loadedAd = ad;
                loadTime = System.currentTimeMillis();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoading = false;
            }
        });
    }

    public void show(Activity activity) {
        RewardedAd ad = loadedAd;
        if (ad == null) {
            load();
            return;
        }
        loadedAd = null;
        ad.show(activity, reward -> {
            RewardCallback cb = rewardCallback;
            if (cb != null) {
                cb.onRewardEarned();
            }
        });
    }
}
