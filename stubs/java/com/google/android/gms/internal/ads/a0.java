// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.a0,
// obfuscated; play-services-ads is not served): the ad message of a request (c0), holding a p0 set by A; its
// builder is an AdBuilder.
package com.google.android.gms.internal.ads;

import unnamed.AdBuilder;

public final class a0 extends r2 {
    static final a0 DEFAULT = new a0();

    static {
        r2.p(a0.class, DEFAULT);
    }

    private p0 content;

    public static void A(a0 message, p0 content) {
        message.content = content;
    }

    @Override
    public Object u(int op, r2 message) {
        if (op == OP_NEW_BUILDER) {
            return new AdBuilder(DEFAULT);
        }
        return r2.answer(op, DEFAULT, a0::new);
    }
}
