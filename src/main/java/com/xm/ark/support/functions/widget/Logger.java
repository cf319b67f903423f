/*
 * Thin static wrappers over android.util.Log. Both d and log write at debug level, and i writes at
 * info level.
 */
package com.xm.ark.support.functions.widget;

import android.util.Log;

/**
 * 小部件模块的日志
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
