// Stand-in for a Google Mobile Ads SDK request parcel (com.google.android.gms.internal.ads.zzbvi, obfuscated).
// AdsServiceStub only reads it through CREATOR, so it carries no fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzbvi extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbvi> CREATOR = new Parcelable.Creator<zzbvi>() {
        @Override
        public zzbvi createFromParcel(Parcel in) {
            return new zzbvi();
        }

        @Override
        public zzbvi[] newArray(int size) {
            return new zzbvi[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
