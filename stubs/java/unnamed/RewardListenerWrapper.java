// Stand-in for the Google Mobile Ads SDK's rewarded-ad listener wrapper: forwards each event to the listener
// it wraps.
package unnamed;

import com.google.android.gms.internal.ads.zzbxc;

public class RewardListenerWrapper implements RewardAdListener {
    public final RewardAdListener listener;

    public RewardListenerWrapper(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRewardGranted(zzbxc reward) {
        listener.onRewardGranted(reward);
    }

    @Override
    public void onVideoStart() {
        listener.onVideoStart();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoComplete();
    }
}
