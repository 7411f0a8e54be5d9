// Stand-in for the Google Mobile Ads SDK's app-open full-screen content callback.
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AppOpenCallback extends IInterface {
    void onAdFailed(zze error);
}
