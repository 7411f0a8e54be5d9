/*
 * Binder interface with two remote calls, an integer version query and readyForCache, which
 * returns an object wrapper. Either call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteStatus extends IInterface {
    int getVersion() throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper readyForCache() throws RemoteException;
}
