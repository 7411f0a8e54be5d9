// Stand-in for a Google Mobile Ads SDK parcel (com.google.android.gms.internal.ads.zzayb, obfuscated) that
// SoundInfoCreator fills from fields 2 to 11, kept in that order.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzayb extends AbstractSafeParcelable {
    public final String q;
    public final long v;
    public final String w;
    public final String x;
    public final String y;
    public final Bundle z;
    public final boolean A;
    public final long B;
    public final String C;
    public final int D;

    public zzayb(String q, long v, String w, String x, String y, Bundle z, boolean A, long B, String C, int D) {
        this.q = q;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
    }

    /** Fields 2 to 11, as SoundInfoCreator reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, q, false);
        SafeParcelWriter.writeLong(out, 3, v);
        SafeParcelWriter.writeString(out, 4, w, false);
        SafeParcelWriter.writeString(out, 5, x, false);
        SafeParcelWriter.writeString(out, 6, y, false);
        SafeParcelWriter.writeBundle(out, 7, z, false);
        SafeParcelWriter.writeBoolean(out, 8, A);
        SafeParcelWriter.writeLong(out, 9, B);
        SafeParcelWriter.writeString(out, 10, C, false);
        SafeParcelWriter.writeInt(out, 11, D);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
