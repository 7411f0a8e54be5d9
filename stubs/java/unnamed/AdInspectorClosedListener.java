// Stand-in for the Google Mobile Ads SDK's ad-inspector-closed listener interface.
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdInspectorClosedListener extends IInterface {
    void onAdInspectorClosed(zze error);
}
