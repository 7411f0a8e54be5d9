// Stand-in for the Google Mobile Ads SDK's RewardItem (play-services-ads, not served): the reward's type and
// amount.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
