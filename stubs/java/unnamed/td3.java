// Stand-in for an obfuscated Google Mobile Ads SDK native-ad delegate interface (td3): D1 sets the media view's
// image scale type.
package unnamed;

import android.os.RemoteException;

public interface td3 {
    void D1(z91 scaleType) throws RemoteException;
}
