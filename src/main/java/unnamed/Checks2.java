package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's key-value settings in MMKV (value first, key last when writing; getInt takes its
 * default first), plus the small checks and the scope job that the code reaches through it.
 */
public class Checks2 {

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    public static MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    /** The stored boolean, the default when none is stored, or null before init. */
    public static Boolean getBoolean(String key, boolean defaultValue) {
        MMKV mmkv = getMmkv();
        return mmkv == null ? null : mmkv.decodeBool(key, defaultValue);
    }

    /** The stored int, the default when none is stored, or null before init. */
    public static Integer getInt(int defaultValue, String key) {
        MMKV mmkv = getMmkv();
        return mmkv == null ? null : mmkv.decodeInt(key, defaultValue);
    }

    /** The stored string, or null when none is stored. */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        MMKV mmkv = getMmkv();
        return mmkv == null ? defaultValue : mmkv.decodeString(key, defaultValue);
    }

    /** Stores a String, Boolean, Integer or Float under key; null removes the key. */
    public static void put(Object value, String key) {
        MMKV mmkv = getMmkv();
        if (mmkv == null) {
            return;
        }
        if (value == null) {
            mmkv.removeValueForKey(key);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else {
            mmkv.encode(key, value.toString());
        }
    }

    public static void putInt(int value, String key) {
        put(value, key);
    }

    public static void putFloat(float value, String key) {
        put(value, key);
    }

    public static void putString(String value, String key) {
        put(value, key);
    }

    public static void remove(String key) {
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    /** A file-name-safe key for any string: the hex MD5 of its UTF-8 bytes. */
    public static String toKey(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** The job of a long-lived scope: a failed child does not cancel the others. */
    public static CompletableJob createJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob newJob() {
        return createJob();
    }

    /**
     * The executor a future helper (Futures, which extends this class) runs its work on: executor
     * itself, except that a task it rejects fails the future instead of throwing to the caller.
     */
    public static java.util.concurrent.Executor wrapExecutor(java.util.concurrent.Executor executor, BaseFuture future) {
        if (executor == com.google.common.util.concurrent.MoreExecutors.directExecutor() || executor == DirectExecutor.INSTANCE) {
            return executor;
        }
        return command -> {
            try {
                executor.execute(command);
            } catch (java.util.concurrent.RejectedExecutionException e) {
                future.completeExceptionally(e);
            }
        };
    }
}
