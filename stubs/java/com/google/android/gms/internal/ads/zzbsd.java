// Stand-in for the Google Mobile Ads SDK's version-info parcel (com.google.android.gms.internal.ads.zzbsd,
// obfuscated): three version numbers shown as "major.minor.micro".
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzbsd extends AbstractSafeParcelable {
    public final int q;
    public final int v;
    public final int w;

    public zzbsd(int major, int minor, int micro) {
        this.q = major;
        this.v = minor;
        this.w = micro;
    }

    @Override
    public String toString() {
        return q + "." + v + "." + w;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(q);
        out.writeInt(v);
        out.writeInt(w);
    }
}
