// Stand-in for the Google Mobile Ads SDK's rewarded-ad event listener.
package unnamed;

import com.google.android.gms.internal.ads.zzbxc;

public interface RewardAdListener {
    void onRewardGranted(zzbxc reward);

    void onVideoStart();

    void onVideoComplete();
}
