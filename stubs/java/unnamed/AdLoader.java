// Stand-in for the Google Mobile Ads SDK's internal ad loader interface.
package unnamed;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdLoader {
    void loadAd();

    void sendRequest(zzl request);

    void onRelease();
}
