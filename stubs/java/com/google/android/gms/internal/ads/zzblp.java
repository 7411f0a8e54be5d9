// Stand-in for the Google Mobile Ads SDK's HTTP-cache response parcel (com.google.android.gms.internal.ads.zzblp,
// obfuscated) as RemoteCacheFetcher reads it: an error flag and message, status, body, header arrays, time.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzblp extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzblp> CREATOR = new Parcelable.Creator<zzblp>() {
        @Override
        public zzblp createFromParcel(Parcel in) {
            boolean failed = in.readInt() != 0;
            String error = in.readString();
            int status = in.readInt();
            byte[] body = in.createByteArray();
            String[] names = in.createStringArray();
            String[] values = in.createStringArray();
            long time = in.readLong();
            return new zzblp(failed, error, status, body, names, values, time);
        }

        @Override
        public zzblp[] newArray(int size) {
            return new zzblp[size];
        }
    };

    /** True when the cache reported an error. */
    public final boolean q;
    /** Error message. */
    public final String v;
    /** Status code. */
    public final int w;
    /** Body. */
    public final byte[] x;
    /** Header names. */
    public final String[] y;
    /** Header values, parallel to y. */
    public final String[] z;
    /** Network time in ms. */
    public final long A;

    public zzblp(boolean failed, String error, int status, byte[] body, String[] names, String[] values, long time) {
        this.q = failed;
        this.v = error;
        this.w = status;
        this.x = body;
        this.y = names;
        this.z = values;
        this.A = time;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(q ? 1 : 0);
        out.writeString(v);
        out.writeInt(w);
        out.writeByteArray(x);
        out.writeStringArray(y);
        out.writeStringArray(z);
        out.writeLong(A);
    }
}
