// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.e,
// obfuscated) that DefaultAdOptions builds from its default instance e.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class e extends r2 {
    private static final e DEFAULT = new e();

    static {
        r2.p(e.class, DEFAULT);
    }

    /** The default instance. */
    public static e x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, e::new);
    }
}
