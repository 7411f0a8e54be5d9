// Stand-in for the XChaCha20-Poly1305 key format proto of the Tink copy bundled (obfuscated) in the
// Google Mobile Ads SDK (com.google.android.gms.internal.ads.m2): z() is the default instance, whose
// only field (the version) is 0, so it serializes (a()) to no bytes.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

import unnamed.ByteSource;
import unnamed.ProtoWire;

public final class m2 extends r2 {
    private static final m2 DEFAULT = new m2();

    static {
        r2.p(m2.class, DEFAULT);
    }

    private int version;

    public static m2 z() {
        return DEFAULT;
    }

    public ByteSource a() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoWire.writeVarintField(out, 1, version);
        return new ByteSource(out.toByteArray());
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, m2::new);
    }
}
