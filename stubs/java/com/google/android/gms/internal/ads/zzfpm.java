// Stand-in for a Google Mobile Ads SDK parcel (com.google.android.gms.internal.ads.zzfpm, obfuscated) holding a
// byte array and two ints, as BytesParcelCreator builds it.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzfpm extends AbstractSafeParcelable {
    public final byte[] q;
    public final int v;
    public final int w;

    public zzfpm(byte[] bytes, int first, int second) {
        this.q = bytes;
        this.v = first;
        this.w = second;
    }

    /** Fields 1 (v), 2 (q) and 3 (w), as BytesParcelCreator reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, v);
        SafeParcelWriter.writeByteArray(out, 2, q, false);
        SafeParcelWriter.writeInt(out, 3, w);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
