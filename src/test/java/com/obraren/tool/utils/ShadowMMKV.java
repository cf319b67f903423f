/*
 * Every factory creates an MMKV through its long constructor and records a prefs name on that
 * object's shadow. encode writes the value as a string under its key. The numeric and boolean
 * decoders parse it back through a double. An id maps to the file "mmkv_" + id and the default
 * instance to "mmkv_default", so two instances opened with the same id share one store.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for MMKV's native part, which cannot load on the JVM: each MMKV instance keeps its values in a
 * SharedPreferences file of its id. Like MMKV, values are untyped: a boolean read as an int is 1 or 0.
 * Registered for every test in robolectric.properties.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {


    private String name;

    /**
     * Replaces MMKV's static initializer with nothing, so loading the class runs none of it.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String initialize(Context context) {
        // Only builds a path under the files dir and returns it; no directory is created.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode) {
        // Any mode gives the same file as the one-argument form.
        return open("mmkv_" + id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        return open("mmkv_" + id);
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return open("mmkv_default");
    }

    private static MMKV open(String name) {
        // Reaches MMKV's constructor that takes a long handle, passing 0, since no native handle
        // exists here.
        MMKV kv = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
        ShadowMMKV shadow = org.robolectric.shadow.api.Shadow.extract(kv);
        // The name is kept on the shadow, so every later call on this MMKV finds its own file.
        shadow.name = name;
        return kv;
    }

    /** Looked up on each call: a store kept in a static field outlives the test application it was made in. */
    private SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private boolean put(String key, String value) {
        // commit writes at once, so a value is on disk before the next call; true is returned
        // whatever commit reports.
        sp().edit().putString(key, value).commit();
        return true;
    }

    /**
     * Returns null when the key is absent or the text is not a number, e.g. "abc", so each decoder
     * falls back to its default.
     */
    private Double number(String key) {
        String s = sp().getString(key, null);
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        // Stored as "1" or "0" so the numeric decoders can read booleans as numbers.
        return put(key, value ? "1" : "0");
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    @Implementation
    protected boolean encode(String key, float value) {
        // Written in Java's float text, so 0.1f is stored as "0.1"; parsed as a double and
        // narrowed, it reads back as 0.1f.
        return put(key, String.valueOf(value));
    }

    @Implementation
    protected boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean def) {
        Double d = number(key);
        // Any nonzero number reads as true: "2", "-1" and "0.5" all do.
        return d == null ? def : d != 0;
    }

    @Implementation
    protected int decodeInt(String key, int def) {
        Double d = number(key);
        // Narrowing from double cuts toward zero and saturates: "3.9" reads as 3, and a stored
        // 5000000000 reads as 2147483647.
        return d == null ? def : d.intValue();
    }

    @Implementation
    protected long decodeLong(String key, long def) {
        Double d = number(key);
        return d == null ? def : d.longValue();
    }

    @Implementation
    protected float decodeFloat(String key, float def) {
        Double d = number(key);
        return d == null ? def : d.floatValue();
    }

    @Implementation
    protected double decodeDouble(String key, double def) {
        Double d = number(key);
        return d == null ? def : d;
    }

    @Implementation
    protected String decodeString(String key, String def) {
        // Skips the number parsing, so a value stored with an int encode reads back as its text,
        // e.g. 42 as "42".
        return sp().getString(key, def);
    }

    @Implementation
    protected boolean containsKey(String key) {
        // True for a value of any type, since each one is a single string entry.
        return sp().contains(key);
    }

    @Implementation
    protected void removeValueForKey(String key) {
        sp().edit().remove(key).commit();
    }
}
