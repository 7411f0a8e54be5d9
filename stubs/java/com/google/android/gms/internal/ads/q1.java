// Stand-in for the AES-GCM key proto of the Tink copy bundled (obfuscated) in the Google Mobile Ads
// SDK (com.google.android.gms.internal.ads.q1, Tink's AesGcmKey): version (field 1, x()) and key
// bytes (field 3, B()); A parses.
package com.google.android.gms.internal.ads;

import unnamed.ByteSource;
import unnamed.ExtensionSet;
import unnamed.InvalidProtoException;
import unnamed.ProtoWire;

public final class q1 extends r2 {
    private static final q1 DEFAULT = new q1();

    static {
        r2.p(q1.class, DEFAULT);
    }

    private int version;
    private ByteSource keyValue = new ByteSource(new byte[0]);

    public static q1 A(ByteSource input, ExtensionSet extensions) throws InvalidProtoException {
        q1 message = new q1();
        ProtoWire reader = new ProtoWire(input);
        while (!reader.atEnd()) {
            int tag = reader.readTag();
            if (tag == (1 << 3)) {
                message.version = (int) reader.readVarint();
            } else if (tag == ((3 << 3) | 2)) {
                message.keyValue = new ByteSource(reader.readBytes());
            } else {
                reader.skipField(tag);
            }
        }
        return message;
    }

    public int x() {
        return version;
    }

    public ByteSource B() {
        return keyValue;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, q1::new);
    }
}
