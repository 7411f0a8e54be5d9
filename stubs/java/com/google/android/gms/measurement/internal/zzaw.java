// Stand-in for a Firebase Analytics (measurement) event: name (q), parameters (v), origin (w) and
// time (x). unnamed.EventParamsCreator reads it from a parcel and writes it to one.
package com.google.android.gms.measurement.internal;

public final class zzaw {

    public final String q;
    public final zzau v;
    public final String w;
    public final long x;

    public zzaw(String name, zzau params, String origin, long time) {
        this.q = name;
        this.v = params;
        this.w = origin;
        this.x = time;
    }
}
