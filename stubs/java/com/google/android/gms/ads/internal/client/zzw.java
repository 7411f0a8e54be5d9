// Stand-in for a one-int parcel of the Google Mobile Ads SDK (com.google.android.gms.ads.internal.client.zzw,
// obfuscated), as ParcelableIntCreator builds it.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzw extends AbstractSafeParcelable {
    public final int q;

    public zzw(int value) {
        this.q = value;
    }

    /** Field 2, as ParcelableIntCreator reads it. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 2, q);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
