// Stand-in for a Google Mobile Ads SDK listener (renamed internal; play-services-ads is not served): told the
// size of the ad that was served.
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

public interface AdResponseListener {
    void updateAdSize(zzs adSize);
}
