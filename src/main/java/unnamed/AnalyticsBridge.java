/*
 * Static facade that forwards each analytics call, with its arguments unchanged, to the shared
 * DebugLogger instance, so callers need no reference to the logger.
 */
package unnamed;

import android.os.Build;

import java.util.List;

/**
 * analytics center bridge.
 */
public class AnalyticsBridge {

    public static void recordValue(String softVersionCode, String state, String system, int view, String phone) {
        DebugLogger.getInstance().recordValue(softVersionCode, state, system, view, phone);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The status returned is exactly what DebugLogger reports for these arguments; this bridge
     * adds no default or mapping of its own.
     */
    public static int queryStatus(String key, String value, String source, boolean canTest, boolean isAutoRun) {
        int status = DebugLogger.getInstance().queryStatus(key, value, source, canTest, isAutoRun);
        for (int i = 0; i < 10; i++) {

        }
        return status;
    }

    /**
     * The three counts and the list are passed straight through, with no null or range check here.
     */
    public static void reportList(int count1, int count2, int count3, List<String> list) {
        DebugLogger.getInstance().reportList(count1, count2, count3, list);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void recordEvent(String softVersionCode, String state, String system) {
        DebugLogger.getInstance().recordEvent(softVersionCode, state, system);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
