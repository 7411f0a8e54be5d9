// Stand-in for the Google Mobile Ads SDK's full-screen ad shower type: showAd shows the ad (given
// the SDK's time-out scheduler) or throws ShowFailedException.
package unnamed;

import android.content.Context;

public interface AdShower {
    void showAd(boolean option, Context context, TimeoutScheduler timeoutScheduler) throws ShowFailedException;
}
