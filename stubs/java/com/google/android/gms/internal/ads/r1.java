// Stand-in for the AES-GCM key format proto of the Tink copy bundled (obfuscated) in the Google
// Mobile Ads SDK (com.google.android.gms.internal.ads.r1, Tink's AesGcmKeyFormat): the key size
// (field 2) and version (field 3); C sets the key size, a() serializes.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

import unnamed.ByteSource;
import unnamed.ExtensionSet;
import unnamed.InvalidProtoException;
import unnamed.ProtoWire;

public final class r1 extends r2 {
    private static final r1 DEFAULT = new r1();

    static {
        r2.p(r1.class, DEFAULT);
    }

    private int keySize;
    private int version;

    /** A new builder. */
    public static p2 z() {
        return (p2) DEFAULT.h();
    }

    public static void C(r1 message, int keySize) {
        message.keySize = keySize;
    }

    public int keySize() {
        return keySize;
    }

    /** The serialized message. */
    public ByteSource a() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoWire.writeVarintField(out, 2, keySize);
        ProtoWire.writeVarintField(out, 3, version);
        return new ByteSource(out.toByteArray());
    }

    public static r1 parseFrom(ByteSource input, ExtensionSet extensions) throws InvalidProtoException {
        r1 message = new r1();
        ProtoWire reader = new ProtoWire(input);
        while (!reader.atEnd()) {
            int tag = reader.readTag();
            if (tag == (2 << 3)) {
                message.keySize = (int) reader.readVarint();
            } else if (tag == (3 << 3)) {
                message.version = (int) reader.readVarint();
            } else {
                reader.skipField(tag);
            }
        }
        return message;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, r1::new);
    }
}
