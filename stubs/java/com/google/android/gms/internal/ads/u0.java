// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.u0,
// obfuscated) that DefaultAdOptions builds from its default instance u0.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class u0 extends r2 {
    private static final u0 DEFAULT = new u0();

    static {
        r2.p(u0.class, DEFAULT);
    }

    /** The default instance. */
    public static u0 x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, u0::new);
    }
}
