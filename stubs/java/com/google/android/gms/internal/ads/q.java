// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.q,
// obfuscated) that AdsMessageBuilder builds from its default instance q.B(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class q extends r2 {
    private static final q DEFAULT = new q();

    static {
        r2.p(q.class, DEFAULT);
    }

    /** The default instance. */
    public static q B() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, q::new);
    }
}
