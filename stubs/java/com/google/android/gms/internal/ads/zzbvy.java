// Stand-in for the Google Mobile Ads SDK's file-descriptor parcel (com.google.android.gms.internal.ads.zzbvy,
// obfuscated): the descriptor (q), the value read from it (v) and whether it is still unread (w).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzbvy extends AbstractSafeParcelable {
    public ParcelFileDescriptor q;
    public Object v;
    public boolean w = true;

    public zzbvy(ParcelFileDescriptor descriptor) {
        this.q = descriptor;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(q);
    }
}
