// Stand-in for the Google Mobile Ads SDK's rewarded ad of one ad unit: its context and its remote delegate,
// which stays null here since no ad service can be bound.
package unnamed;

import android.content.Context;

public class RewardedAdHolder {
    public final Context requestContext;
    public final String adUnitId;
    public RewardedAdDelegate delegate;

    public RewardedAdHolder(Context context, String adUnitId) {
        this.requestContext = context;
        this.adUnitId = adUnitId;
    }
}
