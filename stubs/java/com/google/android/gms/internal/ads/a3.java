// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.a3,
// obfuscated) that DefaultAdRequest builds from its default instance a3.y(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class a3 extends r2 {
    private static final a3 DEFAULT = new a3();

    static {
        r2.p(a3.class, DEFAULT);
    }

    /** The default instance. */
    public static a3 y() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, a3::new);
    }
}
