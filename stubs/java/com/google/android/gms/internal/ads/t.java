// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.t,
// obfuscated) that ProtoMessageHolder builds from its default instance t.y(); no fields of it are read.
package com.google.android.gms.internal.ads;

public final class t extends r2 {
    private static final t DEFAULT = new t();

    static {
        r2.p(t.class, DEFAULT);
    }

    /** The default instance. */
    public static t y() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, t::new);
    }
}
