// Stand-in for the Firebase Analytics (measurement) event parameters parcel: a Bundle, kept as
// field 2.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzau extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzau> CREATOR = new Parcelable.Creator<zzau>() {
        @Override
        public zzau createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzau(bundle);
        }

        @Override
        public zzau[] newArray(int size) {
            return new zzau[size];
        }
    };

    private final Bundle bundle;

    public zzau(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBundle(dest, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
