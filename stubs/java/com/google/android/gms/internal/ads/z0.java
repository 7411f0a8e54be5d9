// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.z0,
// obfuscated) with the flag and the int that ConsentFlagsWriter sets through its builder.
package com.google.android.gms.internal.ads;

public final class z0 extends r2 {
    private static final z0 DEFAULT = new z0();

    static {
        r2.p(z0.class, DEFAULT);
    }

    private boolean flag;
    private int value;

    /** A new builder. */
    public static p2 x() {
        return (p2) DEFAULT.h();
    }

    public static void z(z0 message, boolean flag) {
        message.flag = flag;
    }

    public static void A(z0 message, int value) {
        message.value = value;
    }

    public boolean B() {
        return flag;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, z0::new);
    }
}
