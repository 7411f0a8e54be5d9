// Stand-in for the Google Mobile Ads SDK's reward parcel (com.google.android.gms.internal.ads.zzbxc, obfuscated):
// an amount and a type.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbxc extends AbstractSafeParcelable {
    public final int q;
    public final String v;

    public zzbxc(int amount, String type) {
        this.q = amount;
        this.v = type;
    }

    /** Fields 2 (type) and 3 (amount), as ParcelableStringIntCreator reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, v, false);
        SafeParcelWriter.writeInt(out, 3, q);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
