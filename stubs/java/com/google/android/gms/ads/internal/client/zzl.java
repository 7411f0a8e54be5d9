// Stand-in for the Google Mobile Ads SDK's ad-request parcel (com.google.android.gms.ads.internal.client.zzl,
// obfuscated): the 25 values AdRequestFactory passes by position, kept in fields q..S and parcelled in order.
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public final class zzl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzl> CREATOR = new Parcelable.Creator<zzl>() {
        @Override
        public zzl createFromParcel(Parcel in) {
            ClassLoader loader = zzl.class.getClassLoader();
            Object[] v = new Object[25];
            for (int i = 0; i < v.length; i++) {
                v[i] = in.readValue(loader);
            }
            return new zzl((Integer) v[0], (Long) v[1], (Bundle) v[2], (Integer) v[3], (List) v[4], (Boolean) v[5],
                    (Integer) v[6], (Boolean) v[7], (String) v[8], (Parcelable) v[9], (Location) v[10], (String) v[11],
                    (Bundle) v[12], (Bundle) v[13], (List) v[14], (String) v[15], (String) v[16], (Boolean) v[17],
                    (Parcelable) v[18], (Integer) v[19], (String) v[20], (List) v[21], (Integer) v[22], (String) v[23],
                    (Integer) v[24]);
        }

        @Override
        public zzl[] newArray(int size) {
            return new zzl[size];
        }
    };

    /** Version. */
    public final int q;
    /** Birthday in ms, -1 when unset. */
    public final long v;
    public final Bundle w;
    public final int x;
    /** Keywords, or null. */
    public final List y;
    /** Test device. */
    public final boolean z;
    public final int A;
    public final boolean B;
    public final String C;
    public final Parcelable D;
    public final Location E;
    public final String F;
    public final Bundle G;
    public final Bundle H;
    public final List I;
    /** Request agent label. */
    public final String J;
    /** Calling class outside the app's package, or null. */
    public final String K;
    public final boolean L;
    public final Parcelable M;
    public final int N;
    public final String O;
    public final List P;
    public final int Q;
    public final String R;
    public final int S;

    public zzl(int q, long v, Bundle w, int x, List y, boolean z, int A, boolean B, String C, Parcelable D,
            Location E, String F, Bundle G, Bundle H, List I, String J, String K, boolean L, Parcelable M, int N,
            String O, List P, int Q, String R, int S) {
        this.q = q;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        this.N = N;
        this.O = O;
        this.P = P;
        this.Q = Q;
        this.R = R;
        this.S = S;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Primitives are boxed, and each value goes out through Parcel.writeValue in declaration
        // order, with none of the SafeParcel object header or numbered fields that the SDK's
        // parcel writes, so only this stub's CREATOR can read it back, by reading the 25 values in
        // the same order.
        Object[] values = {q, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S};
        for (Object value : values) {
            out.writeValue(value);
        }
    }
}
