// Stand-in for the Google Mobile Ads SDK's proxy of a remote attribution info.
package unnamed;

import android.os.IBinder;

public class AttributionInfoProxy extends RemoteProxyBase implements AttributionInfoInterface {
    public AttributionInfoProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }
}
