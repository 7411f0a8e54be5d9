// Stand-in for a Google Mobile Ads SDK parcel (com.google.android.gms.internal.ads.zzcai, obfuscated) holding two
// strings, an ad size and an ad request, as ParcelableAdInfoCreator builds it.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzcai extends AbstractSafeParcelable {
    public final String q;
    public final String v;
    public final zzq w;
    public final zzl x;

    public zzcai(String q, String v, zzq w, zzl x) {
        this.q = q;
        this.v = v;
        this.w = w;
        this.x = x;
    }

    /** Fields 1 to 4, as ParcelableAdInfoCreator reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, q, false);
        SafeParcelWriter.writeString(out, 2, v, false);
        SafeParcelWriter.writeParcelable(out, 3, w, flags, false);
        SafeParcelWriter.writeParcelable(out, 4, x, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
