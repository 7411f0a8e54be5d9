// Stand-in for the Google Mobile Ads SDK's AIDL proxy base under the name HttpAssetsCacheProxy extends.
package unnamed;

import android.os.IBinder;

public class RemoteInterfaceProxy extends RemoteProxyBase {
    public RemoteInterfaceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
