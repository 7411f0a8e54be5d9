// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.j,
// obfuscated; play-services-ads is not served): the signals message that TimestampUpdateTask fills through
// its builder (unnamed.jy2), three numbers set by C0, Y and Z.
package com.google.android.gms.internal.ads;

import unnamed.jy2;

public final class j extends r2 {
    static final j DEFAULT = new j();

    static {
        r2.p(j.class, DEFAULT);
    }

    private long first;
    private long second;
    private long third;

    public static j defaultInstance() {
        return DEFAULT;
    }

    public static void C0(j message, long value) {
        message.first = value;
    }

    public static void Y(j message, long value) {
        message.second = value;
    }

    public static void Z(j message, long value) {
        message.third = value;
    }

    @Override
    public Object u(int op, r2 message) {
        if (op == OP_NEW_BUILDER) {
            return new jy2();
        }
        return r2.answer(op, DEFAULT, j::new);
    }
}
