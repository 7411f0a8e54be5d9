// Stand-in for a Google Mobile Ads SDK ad-event listener (renamed internal; play-services-ads is not served):
// told an ad event's payload, a load error, and that the ad is complete.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener {
    void dispatchPayload(AdPayload payload);

    void dispatchError(zze error);

    void dispatchComplete();
}
