// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.c0,
// obfuscated): the request message whose z0 field ConsentFlagsWriter sets and whose ad message (a0, y())
// AdDispatcher rebuilds; its builder is a RequestBuilder.
package com.google.android.gms.internal.ads;

import unnamed.RequestBuilder;

public final class c0 extends r2 {
    private static final c0 DEFAULT = new c0();

    static {
        r2.p(c0.class, DEFAULT);
    }

    private z0 consentFlags;
    private a0 ad;

    public static void I(c0 message, z0 flags) {
        message.consentFlags = flags;
    }

    public static void setAd(c0 message, a0 ad) {
        message.ad = ad;
    }

    public a0 y() {
        return ad != null ? ad : a0.DEFAULT;
    }

    @Override
    public Object u(int op, r2 message) {
        if (op == OP_NEW_BUILDER) {
            return new RequestBuilder(DEFAULT);
        }
        return r2.answer(op, DEFAULT, c0::new);
    }
}
