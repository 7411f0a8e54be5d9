// Stand-in for the Google Mobile Ads SDK's interstitial-parameters parcel (com.google.android.gms.ads.internal.zzj,
// obfuscated; play-services-ads is not served) as BlurredCoverTask reads it: whether the overlay's background
// is blurred (x), the blur radius (y) and the key of the stored background bitmap (z).
package com.google.android.gms.ads.internal;

public final class zzj {
    public boolean x;
    public float y;
    public String z;
}
