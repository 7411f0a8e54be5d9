// Stand-in for the Google Mobile Ads SDK's lite-SDK info binder interface: the lite SDK's version and its
// adapter creator.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzen;

public interface LiteSdkInfoBinder extends IInterface {
    zzen getLiteSdkVersion() throws RemoteException;

    AdapterCreator getAdapterCreator() throws RemoteException;
}
