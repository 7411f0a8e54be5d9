// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.p0,
// obfuscated; play-services-ads is not served) that AdDispatcher sets on the ad message.
package com.google.android.gms.internal.ads;

public final class p0 extends r2 {
    private static final p0 DEFAULT = new p0();

    static {
        r2.p(p0.class, DEFAULT);
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, p0::new);
    }
}
