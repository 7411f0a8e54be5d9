// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.c3,
// obfuscated) that DefaultSessionOptions builds from its default instance c3.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class c3 extends r2 {
    private static final c3 DEFAULT = new c3();

    static {
        r2.p(c3.class, DEFAULT);
    }

    /** The default instance. */
    public static c3 x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, c3::new);
    }
}
