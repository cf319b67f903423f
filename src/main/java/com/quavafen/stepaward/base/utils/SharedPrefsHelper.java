/*
 * Wraps one SharedPreferences file together with a single Editor that is created when the helper
 * is opened. The static open methods return null instead of a helper when the context is null or
 * opening throws. Reads go straight to the preferences and fall back to the caller's default.
 * Writes are only staged on the shared editor and reach storage when apply() commits them on a
 * background thread or commit() does so on the caller's thread. Because one editor is reused,
 * staged puts from every caller pile up until the next apply or commit.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import unnamed.ThreadUtils2;

/**
 * SharedPreferences 读写封装
 */
public final class SharedPrefsHelper {


    /**
     * Set together by open before the helper is returned; the editor is created once and reused
     * for every put, apply and commit.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SharedPrefsHelper() {
    }

    /**
     * Returns null for a null context or when getSharedPreferences or edit throws, so callers must
     * check the result before use.
     */
    public static SharedPrefsHelper open(Context context, String prefName, int mode) {
        if (context == null) {
            return null;
        }

        try {
            SharedPrefsHelper result = new SharedPrefsHelper();
            result.prefs = context.getSharedPreferences(prefName, mode);
            result.editor = result.prefs.edit();
            return result;
        } catch (Exception ignore) {
            return null;
        }
    }


    /**
     * Hands the commit to ThreadUtils2.runOnBackgroundThread so the caller does not wait on the
     * write; the boolean that commit returns is dropped, so a failed write goes unreported.
     */
    private static void commitInBackground(SharedPreferences.Editor edit) {

        ThreadUtils2.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                edit.commit();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取主Preference的实例。
     */
    public static SharedPrefsHelper openMainPrefs(Context context) {
        // Opens the main file in private mode and, like open, may return null.
        SharedPrefsHelper helper = open(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return helper;
    }

    /**
     * 获取次要Preference的实例。
     */
    public static SharedPrefsHelper openSecondaryPrefs(Context context) {
        // Same as openMainPrefs but for the secondary file; the result may be null.
        SharedPrefsHelper helper = open(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return helper;
    }


    public int getInt(String key, int defValue) {
        if (prefs != null) {
            // Yields defValue when the key is absent as well as when no preferences are held.
            int value = prefs.getInt(key, defValue);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return defValue;
    }

    /**
     * Only stages the value on the shared editor; nothing is stored until apply or commit runs.
     */
    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Goes through commitInBackground rather than Editor.apply, so it returns before the write is
     * done and gives no result.
     */
    public void apply() {
        if (editor != null) {
            commitInBackground(editor);
        }
    }

    public String getString(String key, String defValue) {
        if (prefs != null) {
            String value = prefs.getString(key, defValue);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defValue;
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }


    public boolean getBoolean(String key, boolean defValue) {
        if (prefs != null) {
            boolean value = prefs.getBoolean(key, defValue);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defValue;
    }

    /**
     * Writes all staged changes on the calling thread and returns the editor's result; false when
     * there is no editor.
     */
    public boolean commit() {
        if (editor != null) {
            return editor.commit();
        }
        return false;
    }
}
