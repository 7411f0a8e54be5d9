// Stand-in for the Google Mobile Ads SDK's load-error callback base: onError receives the error.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdErrorCallback {
    public abstract void onError(zze error);
}
