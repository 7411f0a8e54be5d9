// Stand-in for the protobuf-lite message base bundled (obfuscated) in the Google Mobile Ads SDK
// (com.google.android.gms.internal.ads.r2): a registry of default instances, the per-message operation method
// u(op, message) with the operation codes its subclasses answer, builder creation and parsing.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import unnamed.ByteSource;
import unnamed.ExtensionSet;

public abstract class r2 {
    /** u(op): memoized "is initialized" byte. */
    public static final int OP_IS_INITIALIZED = 1;
    /** u(op): store the memoized "is initialized" byte. */
    public static final int OP_SET_INITIALIZED = 2;
    /** u(op): the message's schema info. */
    public static final int OP_BUILD_INFO = 3;
    /** u(op): a new empty instance. */
    public static final int OP_NEW_INSTANCE = 4;
    /** u(op): a new builder. */
    public static final int OP_NEW_BUILDER = 5;
    /** u(op): the default instance. */
    public static final int OP_DEFAULT_INSTANCE = 6;

    private static final Map<Class<?>, r2> DEFAULTS = new ConcurrentHashMap<>();

    /** Registers the default instance of a message type. */
    public static void p(Class<?> type, r2 defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    /** The registered default instance of the named message type, loading (and so registering) it first. */
    public static r2 defaultInstanceOf(String className) {
        try {
            Class<?> type = Class.forName(className, true, r2.class.getClassLoader());
            r2 instance = DEFAULTS.get(type);
            if (instance == null) {
                throw new IllegalStateException("No default instance registered for " + className);
            }
            return instance;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the operation op (one of the OP_ codes) for this message type. */
    public abstract Object u(int op, r2 message);

    /** A new builder of this message type. */
    public final Object h() {
        return u(OP_NEW_BUILDER, null);
    }

    /** A new builder of this message type holding a copy of this message. */
    public final Object i() {
        p2 builder = (p2) h();
        copyFields(this, builder.v_2);
        return builder;
    }

    /**
     * Parses input into a new message of the default instance's type. An empty input gives an empty message;
     * the field layout of these messages is not known here, so other input is rejected.
     */
    public static r2 l(r2 defaultInstance, ByteSource input, ExtensionSet extensions) {
        if (input != null && input.size() != 0) {
            throw new IllegalArgumentException("Cannot parse " + input.size() + " bytes of "
                    + defaultInstance.getClass().getName() + ": its field layout is unknown");
        }
        return (r2) defaultInstance.u(OP_NEW_INSTANCE, null);
    }

    /** The usual answers of a message type with the given default instance and constructor. */
    public static Object answer(int op, r2 defaultInstance, Supplier<r2> newInstance) {
        switch (op) {
            case OP_IS_INITIALIZED:
                return (byte) 1;
            case OP_NEW_INSTANCE:
                return newInstance.get();
            case OP_NEW_BUILDER:
                return new p2(defaultInstance);
            case OP_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                return null;
        }
    }

    /** Copies every instance field of from (declared below r2) into to, which has the same type. */
    static void copyFields(r2 from, r2 to) {
        for (Class<?> type = from.getClass(); type != r2.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
