// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.f0,
// obfuscated) that AdOptionsFactoryImpl builds from its default instance f0.x(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class f0 extends r2 {
    private static final f0 DEFAULT = new f0();

    static {
        r2.p(f0.class, DEFAULT);
    }

    /** The default instance. */
    public static f0 x() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, f0::new);
    }
}
