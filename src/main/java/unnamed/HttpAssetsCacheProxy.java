/*
 * Binder proxy for the remote HTTP assets cache service. It passes the binder and that service's
 * interface descriptor to RemoteInterfaceProxy.
 */
package unnamed;

import android.os.IBinder;

public final class HttpAssetsCacheProxy extends RemoteInterfaceProxy {
    public HttpAssetsCacheProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
    }
}
