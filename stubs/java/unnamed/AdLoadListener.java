// Stand-in for the Google Mobile Ads SDK's ad-load listener as AdResultConsumer and RemoteAdLoader use it.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoadListener {
    void onAdFailed(zze error);
}
