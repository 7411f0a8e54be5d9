// Stand-in for the Google Mobile Ads SDK's rewarded-ad load callback: forwards a load failure to the app's
// callback.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class RewardedAdLoadCallbackAdapter implements AdFailureListener {
    public final AdLoadCallback callback;
    public final RewardedAdHolder ad;

    public RewardedAdLoadCallbackAdapter(AdLoadCallback callback, RewardedAdHolder ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(zze error) {
        callback.onFailure(error);
    }
}
