// Stand-in for the Google Mobile Ads SDK's lite-SDK version parcel (com.google.android.gms.ads.internal.client.zzen,
// obfuscated): two ints and a text, as DataParcelCreator builds it and AdSdkManager reads it.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzen extends AbstractSafeParcelable {
    public final int q;
    /** Version code. */
    public final int v;
    /** Version name. */
    public final String w;

    public zzen(int first, int versionCode, String versionName) {
        this.q = first;
        this.v = versionCode;
        this.w = versionName;
    }

    /** Fields 1 (q), 2 (v) and 3 (w), as DataParcelCreator reads them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, q);
        SafeParcelWriter.writeInt(out, 2, v);
        SafeParcelWriter.writeString(out, 3, w, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
