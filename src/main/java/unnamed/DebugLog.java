/*
 * Static wrappers that write to Android's system log with the caller's tag: debugInfo at info
 * level, debugWarn at warn level and debugTrace at debug level.
 */
package unnamed;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {

    /**
     * 写日志前的准备：系统日志无需准备
     */
    public static void prepare() {
    }

    public static void debugInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debugWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debugTrace(String tag, String msg) {
        Log.d(tag, msg);
    }
}
