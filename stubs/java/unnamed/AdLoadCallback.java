// Stand-in for the Google Mobile Ads SDK's ad-load callback base: onError receives a load error; onFailure is
// the same report under the name AdSdkManager calls.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdLoadCallback {
    public abstract void onError(zze error);

    public void onFailure(zze error) {
        onError(error);
    }
}
