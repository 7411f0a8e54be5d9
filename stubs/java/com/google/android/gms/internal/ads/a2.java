// Stand-in for the key template proto of the Tink copy bundled (obfuscated) in the Google Mobile
// Ads SDK (com.google.android.gms.internal.ads.a2, Tink's KeyTemplate): type URL (D), serialized
// key format (C) and output prefix type (B); x() gives a builder.
package com.google.android.gms.internal.ads;

import unnamed.ByteSource;
import unnamed.KeyTemplateBuilder;
import unnamed.PrefixType;

public final class a2 extends r2 {
    private static final a2 DEFAULT = new a2();

    static {
        r2.p(a2.class, DEFAULT);
    }

    private String typeUrl = "";
    private ByteSource value = new ByteSource(new byte[0]);
    private PrefixType outputPrefixType = PrefixType.UNKNOWN_PREFIX;

    /** A new builder. */
    public static KeyTemplateBuilder x() {
        return (KeyTemplateBuilder) DEFAULT.h();
    }

    public static void setTypeUrl(a2 message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void setValue(a2 message, ByteSource value) {
        message.value = value;
    }

    public static void setOutputPrefixType(a2 message, PrefixType outputPrefixType) {
        message.outputPrefixType = outputPrefixType;
    }

    public PrefixType B() {
        return outputPrefixType;
    }

    public ByteSource C() {
        return value;
    }

    public String D() {
        return typeUrl;
    }

    @Override
    public Object u(int op, r2 message) {
        if (op == OP_NEW_BUILDER) {
            return new KeyTemplateBuilder(DEFAULT);
        }
        return r2.answer(op, DEFAULT, a2::new);
    }
}
