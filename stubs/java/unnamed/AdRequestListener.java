// Stand-in for a Google Mobile Ads SDK request listener (renamed internal; play-services-ads is not served):
// told of an ad request's response and of the request's completion.
package unnamed;

import com.google.android.gms.internal.ads.zzbwa;

public interface AdRequestListener {
    void onAdRequest(ConfigProvider request);

    void onAdCompleted(zzbwa ad);
}
