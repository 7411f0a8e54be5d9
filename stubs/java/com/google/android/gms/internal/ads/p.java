// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.p,
// obfuscated) that AdOptionsFactoryImpl builds from its default instance p.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class p extends r2 {
    private static final p DEFAULT = new p();

    static {
        r2.p(p.class, DEFAULT);
    }

    /** The default instance. */
    public static p x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, p::new);
    }
}
