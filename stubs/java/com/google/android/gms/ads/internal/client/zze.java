// Stand-in for the Google Mobile Ads SDK's ad-error parcel (com.google.android.gms.ads.internal.client.zze,
// obfuscated): code, message, domain, an optional cause and an optional binder, written and read in order.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zze extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            String domain = in.readString();
            zze cause = in.readInt() != 0 ? createFromParcel(in) : null;
            IBinder binder = in.readStrongBinder();
            return new zze(code, message, domain, cause, binder);
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };

    /** Error code. */
    public final int q;
    /** Message. */
    public final String v;
    /** Domain. */
    public final String w;
    /** Cause, or null. */
    public final zze x;
    /** Extra binder, or null. */
    public final IBinder y;

    public zze(int code, String message, String domain, zze cause, IBinder binder) {
        this.q = code;
        this.v = message;
        this.w = domain;
        this.x = cause;
        this.y = binder;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(q);
        out.writeString(v);
        out.writeString(w);
        if (x != null) {
            out.writeInt(1);
            x.writeToParcel(out, flags);
        } else {
            out.writeInt(0);
        }
        out.writeStrongBinder(y);
    }
}
