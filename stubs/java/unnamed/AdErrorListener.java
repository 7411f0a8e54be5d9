// Stand-in for the Google Mobile Ads SDK's ad error listener: dispatchEvent receives an error; onAdError is the
// same report for an error parcel.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdErrorListener {
    void dispatchEvent(ApiError event);

    default void onAdError(zze error) {
        dispatchEvent(new ApiError(error.q, error.v, error.w, null));
    }
}
