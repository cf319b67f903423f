/*
 * Typed static getters and setters over a single app-private SharedPreferences file named
 * PREF_NAME. Each call looks the file up again through Utils.getApp(), so the app must be
 * initialised first.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;

public class PrefsHelper {

    public static final String PREF_NAME = StringDecoder.decode("");

    private static SharedPreferences getPrefs() {
        return Utils.getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that holds another type throws ClassCastException, as SharedPreferences does.
     */
    public static int getInt(String key, int defaultValue) {
        int value = getPrefs().getInt(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a failed write
        // is not reported.
        getPrefs().edit().putInt(key, value).apply();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean value = getPrefs().getBoolean(key, defaultValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * An absent key reads as 0. This matches a stored 0.
     */
    public static long getLong(String key) {
        long value = getPrefs().getLong(key, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
