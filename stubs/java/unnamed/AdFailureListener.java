// Stand-in for the Google Mobile Ads SDK's load-failure listener.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdFailureListener {
    void onAdFailedToLoad(zze error);
}
