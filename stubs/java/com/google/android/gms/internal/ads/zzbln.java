// Stand-in for the Google Mobile Ads SDK's HTTP-cache request parcel (com.google.android.gms.internal.ads.zzbln,
// obfuscated): the URL and the header names and values as parallel arrays.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzbln extends AbstractSafeParcelable {
    public final String q;
    public final String[] v;
    public final String[] w;

    public zzbln(String url, String[] headerNames, String[] headerValues) {
        this.q = url;
        this.v = headerNames;
        this.w = headerValues;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(q);
        out.writeStringArray(v);
        out.writeStringArray(w);
    }
}
