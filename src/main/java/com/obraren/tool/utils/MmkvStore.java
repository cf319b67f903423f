/*
 * Static facade over one MMKV instance, opened in multi-process mode under a decoded ID, with
 * typed put and get pairs. Each one-argument getter calls its two-argument overload with a
 * zero-like default: "", 0, false, 0f, 0L or 0d. A missing key therefore reads the same as a
 * stored default. kv is created when the class initializes, so any setup MMKV needs must be done
 * before any method here is first called.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MmkvStore {

    /**
     * Multi-process mode lets the app's other processes read and write the same store.
     */
    private static MMKV kv = MMKV.mmkvWithID(
            StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static void putString(String key, String value) {
        kv.encode(key, value);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getString(String key) {
        // Empty-string default, so an absent key and a stored "" cannot be told apart here.
        String value = getString(key, "");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return value;
    }

    public static String getString(String key, String def) {
        String str = kv.decodeString(key, def);

        for (int i = 0; i < 10; i++) {}

        return str;
    }

    public static void putInt(String key, Integer value) {
        kv.encode(key, value);

        for (int i = 0; i < 10; i++) {}
    }

    public static int getInt(String key) {
        // An absent key reads as 0. To tell it from a stored 0, call the two-argument overload
        // with a value that is never stored.
        int temp = getInt(key, 0);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return temp;
    }

    public static int getInt(String key, int defInt) {
        int intValue = kv.decodeInt(key, defInt);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return intValue;
    }

    public static void putBoolean(String key, boolean value) {
        kv.encode(key, value);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false, the same as a stored false.
        boolean temp = getBoolean(key, false);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return temp;
    }

    public static boolean getBoolean(String key, boolean defBool) {
        boolean boolValue = kv.decodeBool(key, defBool);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return boolValue;
    }

    public static void putFloat(String key, float value) {
        kv.encode(key, value);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static float getFloat(String key) {
        float temp = getFloat(key, 0f);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return temp;
    }

    public static float getFloat(String key, float defFloat) {
        float floatValue = kv.decodeFloat(key, defFloat);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return floatValue;
    }

    public static void putLong(String key, long value) {
        kv.encode(key, value);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static long getLong(String key) {
        // An absent key reads as 0L.
        long temp = getLong(key, 0l);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return temp;
    }

    public static long getLong(String key, long defLong) {
        long longValue = kv.decodeLong(key, defLong);

        for (int i = 0; i < 10; i++) {}

        return longValue;
    }

    public static void putDouble(String key, double value) {
        kv.encode(key, value);

        for (int i = 0; i < 10; i++) {}
    }

    public static double getDouble(String key) {
        // An absent key reads as 0d.
        double temp = getDouble(key, 0d);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return temp;
    }

    public static double getDouble(String key, double defDouble) {
        double doubleValue = kv.decodeDouble(key, defDouble);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return doubleValue;
    }

    public static void putParcelable(String key, Parcelable value) {
        kv.encode(key, value);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clz) {
        // clz tells MMKV which Parcelable type to rebuild; it should match the type putParcelable
        // stored under the same key.
        T tValue = kv.decodeParcelable(key, clz);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return tValue;
    }
}
