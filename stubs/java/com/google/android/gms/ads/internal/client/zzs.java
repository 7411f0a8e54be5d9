// Stand-in for the Google Mobile Ads SDK's ad-size parcel (com.google.android.gms.ads.internal.client.zzs,
// obfuscated; play-services-ads is not served); AdDispatcher only hands it on.
package com.google.android.gms.ads.internal.client;

public final class zzs {
}
