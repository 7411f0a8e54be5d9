// Stand-in for the Google Mobile Ads SDK's request signals: the ad request and the signal data and extras
// sent with it, held as set.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;

public class SignalsProvider {
    public zzl adRequest;
    public String signalsData;
    public Bundle signalsExtra;

    public SignalsProvider(zzl adRequest, String signalsData, Bundle signalsExtra) {
        this.adRequest = adRequest;
        this.signalsData = signalsData;
        this.signalsExtra = signalsExtra;
    }
}
