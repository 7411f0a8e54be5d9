// Stand-in for the ChaCha20-Poly1305 key format proto of the Tink copy bundled (obfuscated) in the
// Google Mobile Ads SDK (com.google.android.gms.internal.ads.v1): it has no fields, so parsing (z)
// only checks that the input is well formed.
package com.google.android.gms.internal.ads;

import unnamed.ByteSource;
import unnamed.ExtensionSet;
import unnamed.InvalidProtoException;
import unnamed.ProtoWire;

public final class v1 extends r2 {
    private static final v1 DEFAULT = new v1();

    static {
        r2.p(v1.class, DEFAULT);
    }

    public static v1 z(ByteSource input, ExtensionSet extensions) throws InvalidProtoException {
        ProtoWire reader = new ProtoWire(input);
        while (!reader.atEnd()) {
            reader.skipField(reader.readTag());
        }
        return new v1();
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, v1::new);
    }
}
