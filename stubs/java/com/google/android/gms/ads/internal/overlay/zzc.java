// Stand-in for the Google Mobile Ads SDK's overlay-info parcel (com.google.android.gms.ads.internal.overlay.zzc,
// obfuscated); OverlayCallbacks only names it as a parameter type.
package com.google.android.gms.ads.internal.overlay;

public final class zzc {
}
