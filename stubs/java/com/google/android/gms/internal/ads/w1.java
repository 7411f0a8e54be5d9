// Stand-in for the HMAC key proto of the Tink copy bundled (obfuscated) in the Google Mobile Ads SDK
// (com.google.android.gms.internal.ads.w1, Tink's HmacKey): version (field 1, x()), parameters
// (field 2, C()) and key bytes (field 3, D()); B parses.
package com.google.android.gms.internal.ads;

import unnamed.ByteSource;
import unnamed.ExtensionSet;
import unnamed.HmacParamsMessage;
import unnamed.InvalidProtoException;
import unnamed.ProtoWire;

public final class w1 extends r2 {
    private static final w1 DEFAULT = new w1();

    static {
        r2.p(w1.class, DEFAULT);
    }

    private int version;
    private HmacParamsMessage params = new HmacParamsMessage(0, 0);
    private ByteSource keyValue = new ByteSource(new byte[0]);

    public static w1 B(ByteSource input, ExtensionSet extensions) throws InvalidProtoException {
        w1 message = new w1();
        ProtoWire reader = new ProtoWire(input);
        while (!reader.atEnd()) {
            int tag = reader.readTag();
            if (tag == (1 << 3)) {
                message.version = (int) reader.readVarint();
            } else if (tag == ((2 << 3) | 2)) {
                message.params = HmacParamsMessage.parseFrom(new ByteSource(reader.readBytes()));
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

    public HmacParamsMessage C() {
        return params;
    }

    public ByteSource D() {
        return keyValue;
    }

    @Override
    public Object u(int op, r2 message) {
        return r2.answer(op, DEFAULT, w1::new);
    }
}
