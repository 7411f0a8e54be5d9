// Stand-in for the Google Mobile Ads SDK's ad-size parcel (com.google.android.gms.ads.internal.client.zzq,
// obfuscated). The callers only pass it through its CREATOR, so it carries no fields.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzq extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzq> CREATOR = new Parcelable.Creator<zzq>() {
        @Override
        public zzq createFromParcel(Parcel in) {
            return new zzq();
        }

        @Override
        public zzq[] newArray(int size) {
            return new zzq[size];
        }
    };

    public zzq() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
