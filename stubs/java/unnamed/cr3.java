// Stand-in for the Google Mobile Ads SDK's proxy of a remote ads-service response listener (obfuscated cr3).
package unnamed;

import android.os.IBinder;

public class cr3 extends RemoteProxyBase implements er3 {
    public cr3(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
    }
}
