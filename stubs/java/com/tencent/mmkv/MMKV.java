/*
 * Stand-in for Tencent's MMKV key-value store. The served MMKV needs its Android native library,
 * which can't load on the JVM that runs this build, so the same store is kept in a private
 * SharedPreferences file of the app.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {

    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Opens the default store; returns its root name. */
    public static synchronized String initialize(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return "mmkv.default";
    }

    /** The default store, or null before initialize. */
    public static synchronized MMKV defaultMMKV() {
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** The stored float of key, or null when none is stored. */
    public Float b(String key) {
        return prefs.contains(key) ? Float.valueOf(prefs.getFloat(key, 0f)) : null;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
