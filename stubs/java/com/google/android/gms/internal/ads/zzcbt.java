// Stand-in for the Google Mobile Ads SDK's version-info parcel (com.google.android.gms.internal.ads.zzcbt,
// obfuscated), built from a version number and flags as AdSdkManager and DeviceIdentity do.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzcbt extends AbstractSafeParcelable {
    public final int q;
    public final int v;
    public final boolean w;
    public final boolean x;

    public zzcbt(int version, boolean clientJar) {
        this(version, 0, clientJar, false);
    }

    public zzcbt(int buddy, int version, boolean clientJar, boolean isLite) {
        this.q = buddy;
        this.v = version;
        this.w = clientJar;
        this.x = isLite;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(q);
        out.writeInt(v);
        out.writeInt(w ? 1 : 0);
        out.writeInt(x ? 1 : 0);
    }
}
