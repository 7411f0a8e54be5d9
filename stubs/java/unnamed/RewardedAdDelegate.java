// Stand-in for the Google Mobile Ads SDK's remote rewarded-ad interface: loads a request.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public interface RewardedAdDelegate {
    void load(zzl request, RewardedAdLoadCallbackAdapter callback) throws RemoteException;
}
