// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads, not served): what the
// initialization listeners are handed once initialization is done.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
