// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.c0,
// obfuscated) whose z0 field ConsentFlagsWriter sets.
package com.google.android.gms.internal.ads;

public final class c0 extends r2 {
    private static final c0 DEFAULT = new c0();

    static {
        r2.p(c0.class, DEFAULT);
    }

    private z0 consentFlags;

    public static void I(c0 message, z0 flags) {
        message.consentFlags = flags;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, c0::new);
    }
}
