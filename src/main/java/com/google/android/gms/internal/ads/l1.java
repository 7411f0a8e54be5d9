/*
 * A message type with an optional nested m1 value, whose presence is recorded in bit 0 of zzd, and
 * a plain int value. The static block creates the single default instance and registers it through
 * r2.p. The static accessors return that instance, parse input through r2.l starting from it, or
 * get a builder from its h().
 */
package com.google.android.gms.internal.ads;

import unnamed.ByteSource;
import unnamed.ExtensionSet;
import unnamed.MessageBuilder;
import unnamed.MessageContract;
import unnamed.MessageSchemaInfo;

public final class l1 extends r2 implements MessageContract {
    private static final l1 zzb;
    private int zzd;
    private m1 zze;
    private int zzf;

    static {
        l1 defaultInstance = new l1();
        zzb = defaultInstance;
        r2.p(l1.class, defaultInstance);
    }

    // Answers the generated-message operation selected by i.
    @Override
    public final Object u(int i, r2 message) {
        // Shifts i down by one before branching. So i=1 gives the byte 1, i=3 gives the schema
        // info, i=4 gives a new empty message, i=5 gives a new builder, i=6 gives the shared
        // default, and any other i, 2 included, gives null.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return zzb;
                    }
                    return new MessageBuilder(0);
                }
                return new l1();
            }
            return new MessageSchemaInfo(zzb, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    public static l1 A() {
        return zzb;
    }

    public static l1 B(ByteSource input, ExtensionSet extensions) {
        return (l1) r2.l(zzb, input, extensions);
    }

    public static void D(l1 message, m1 settings) {
        message.zze = settings;
        // Sets the presence bit only for zze. E stores zzf without touching zzd.
        message.zzd |= 1;
    }

    public static void E(l1 message, int value) {
        message.zzf = value;
    }

    public static MessageBuilder y() {
        return (MessageBuilder) zzb.h();
    }

    public static l1 z() {
        return zzb;
    }

    public final m1 C() {
        m1 settings = this.zze;
        // An unset zze falls back to m1.A(), so this getter never hands out null.
        return settings == null ? m1.A() : settings;
    }

    public final int x() {
        return this.zzf;
    }
}
