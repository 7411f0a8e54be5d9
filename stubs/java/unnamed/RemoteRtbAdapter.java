// Stand-in for the Google Mobile Ads SDK's remote RTB adapter interface.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteRtbAdapter {
    void setRequestId(String requestId) throws RemoteException;

    void loadBannerAd(String adUnitId, String responseJson, String signals, BinderWrapper context,
            AdErrorCallback errorCallback, BannerLoadCallback callback, Bundle extras) throws RemoteException;

    void loadInterscrollerAd(String adUnitId, String responseJson, String signals, BinderWrapper context,
            AdErrorCallback errorCallback, BannerLoadCallback callback, Bundle extras) throws RemoteException;
}
