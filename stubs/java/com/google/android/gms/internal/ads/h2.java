// Stand-in for the KMS AEAD key format proto of the Tink copy bundled (obfuscated) in the Google
// Mobile Ads SDK (com.google.android.gms.internal.ads.h2, Tink's KmsAeadKeyFormat): the key URI
// (field 1); C sets it, a() serializes.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

import unnamed.ByteSource;
import unnamed.ProtoWire;

public final class h2 extends r2 {
    private static final h2 DEFAULT = new h2();

    static {
        r2.p(h2.class, DEFAULT);
    }

    private String keyUri = "";

    /** A new builder. */
    public static p2 x() {
        return (p2) DEFAULT.h();
    }

    public static void C(h2 message, String keyUri) {
        message.keyUri = keyUri;
    }

    public ByteSource a() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoWire.writeStringField(out, 1, keyUri);
        return new ByteSource(out.toByteArray());
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, h2::new);
    }
}
