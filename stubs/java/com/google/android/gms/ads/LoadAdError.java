// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads, not served): the error a failed load
// reports. The blank-ad stand-in never fails a load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
