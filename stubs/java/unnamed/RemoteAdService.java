// Stand-in for the Google Mobile Ads SDK's remote ad loader service interface.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public interface RemoteAdService {
    void setEventListener(LoaderEventListener listener) throws RemoteException;

    void setContextWrapper(BinderWrapper wrapper) throws RemoteException;

    void requestAd(zzl request, LoaderRequestCallback callback) throws RemoteException;
}
