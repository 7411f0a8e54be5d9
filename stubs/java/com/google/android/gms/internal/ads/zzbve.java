// Stand-in for the Google Mobile Ads SDK's signal-request parcel (com.google.android.gms.internal.ads.zzbve,
// obfuscated) with the fields AdsInitTask reads (v, x, A, B, C), parcelled in that order.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class zzbve extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbve> CREATOR = new Parcelable.Creator<zzbve>() {
        @Override
        public zzbve createFromParcel(Parcel in) {
            Bundle extras = in.readBundle(zzbve.class.getClassLoader());
            String text = in.readString();
            ArrayList<String> list = in.createStringArrayList();
            boolean second = in.readInt() != 0;
            boolean first = in.readInt() != 0;
            return new zzbve(extras, text, list, second, first);
        }

        @Override
        public zzbve[] newArray(int size) {
            return new zzbve[size];
        }
    };

    public final Bundle v;
    public final String x;
    public final List<String> A;
    public final boolean B;
    public final boolean C;

    public zzbve(Bundle v, String x, List<String> A, boolean B, boolean C) {
        this.v = v;
        this.x = x;
        this.A = A;
        this.B = B;
        this.C = C;
    }

    /**
     * Writes the five fields in a fixed order with no object header or field ids, unlike Google
     * Play services safe-parcelables, which tag each field; only this stub's CREATOR reads it
     * back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(v);
        out.writeString(x);
        out.writeStringList(A);
        out.writeInt(B ? 1 : 0);
        out.writeInt(C ? 1 : 0);
    }
}
