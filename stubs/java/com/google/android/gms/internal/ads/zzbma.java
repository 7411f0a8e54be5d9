// Stand-in for the Google Mobile Ads SDK's adapter-status parcel (com.google.android.gms.internal.ads.zzbma,
// obfuscated). InitializationCallbackStub only reads a list of them through CREATOR, so it has no fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzbma extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbma> CREATOR = new Parcelable.Creator<zzbma>() {
        @Override
        public zzbma createFromParcel(Parcel in) {
            return new zzbma();
        }

        @Override
        public zzbma[] newArray(int size) {
            return new zzbma[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
