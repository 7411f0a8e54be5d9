// Stand-in for the Google Mobile Ads SDK's remote full-screen ad interface.
package unnamed;

import android.os.RemoteException;

public interface RemoteService {
    void show(BinderWrapper activity, CallbackStub callback) throws RemoteException;

    RemoteAdInfo getAdInfo() throws RemoteException;
}
