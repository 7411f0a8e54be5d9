// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.m1,
// obfuscated), the settings field of l1; only its default instance is used.
package com.google.android.gms.internal.ads;

public final class m1 extends r2 {
    private static final m1 DEFAULT = new m1();

    static {
        r2.p(m1.class, DEFAULT);
    }

    public static m1 A() {
        return DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, m1::new);
    }
}
