// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.q3,
// obfuscated) that DefaultNetworkConfig builds from its default instance q3.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class q3 extends r2 {
    private static final q3 DEFAULT = new q3();

    static {
        r2.p(q3.class, DEFAULT);
    }

    /** The default instance. */
    public static q3 x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, q3::new);
    }
}
