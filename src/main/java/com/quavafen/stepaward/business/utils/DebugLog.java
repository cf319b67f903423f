/*
 * Provides tagged debug entry points that are gated by one flag. Each entry point only runs a text
 * check on the content.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.utils.NetworkCheck;

public class DebugLog {

    /**
     * The flag is read from NetworkCheck once, when the class loads. Later changes to that setting
     * are not seen.
     */
    public static final boolean debug = NetworkCheck.getEnabled();

    // Each entry point only checks the content; nothing is written out.
    public static void debugInfo(String tag, String content) {
        if (debug) {
            hasText(content);
        }
    }

    /**
     * The result comes from TextUtils.isEmpty, so null and "" both give false.
     */
    private static boolean hasText(String content) {
        boolean result = !TextUtils.isEmpty(content);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static void debugWarn(String tag, String content) {
        if (debug) {
            hasText(content);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void debugTrace(String tag, String content) {
        if (debug) {
            hasText(content);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void debugDevice(String tag, String content) {
        if (debug) {
            hasText(content);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
