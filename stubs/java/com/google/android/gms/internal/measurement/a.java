// Stand-in for a Firebase Analytics (measurement) stored protocol message; q() gives its default
// (empty) instance. None of its fields is read in this tree.
package com.google.android.gms.internal.measurement;

public final class a implements f0 {

    private static final a DEFAULT_INSTANCE = new a();

    private a() {
    }

    public static a q() {
        return DEFAULT_INSTANCE;
    }
}
