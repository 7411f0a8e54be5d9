// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads, not served): the error a failed load
// reports; the rewarded-ad stand-in reports no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int code;

    public LoadAdError(int code) {
        this.code = code;
    }
}
