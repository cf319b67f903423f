/*
 * Keeps one shared foreground flag that callers read as a boolean or as the strings "true" and
 * "false". setForeground can set it directly, and after startMonitoring the ActivityTracker
 * listener rewrites it on every activity start and stop.
 */
package unnamed;

import android.app.Activity;

/** Whether the app is in the foreground, kept up to date from ActivityTracker once monitoring starts. */
public class AppStateHelper {

    /**
     * Volatile, because the tracker callbacks write it while other threads may read it.
     */
    private static volatile boolean foreground;
    /**
     * Guarded by the synchronized startMonitoring, so concurrent first calls still register only
     * one listener.
     */
    private static boolean monitoring;

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * A later activity start or stop overwrites this value once monitoring runs.
     */
    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static String getAppState() {
        return String.valueOf(foreground);
    }

    public static String getState() {
        return getAppState();
    }

    /**
     * Repeated calls return early, so the listener is never added twice.
     */
    public static synchronized void startMonitoring() {
        if (monitoring) {
            return;
        }
        monitoring = true;
        ActivityTracker.addListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onStopped(Activity activity) {
                // Each stop sets false and each start sets true, with no count of started
                // activities, so the value reflects whichever event came last.
                foreground = false;
            }

            @Override
            public void onStarted(Activity activity) {
                foreground = true;
            }

            @Override
            public void onCreated(Activity activity) {
            }
        });
    }
}
