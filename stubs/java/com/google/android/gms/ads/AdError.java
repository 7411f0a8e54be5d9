// Stand-in for the Google Mobile Ads SDK's AdError (play-services-ads, not served): an ad that failed to load or
// show; the ad code only passes it on.
package com.google.android.gms.ads;

public class AdError {
}
