/*
 * Counts trackLaunch calls and keeps the time of the first call, both in a named SPUtils store
 * that persists across restarts.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;

/**
 * 记录启动次数与首次启动时间
 */
public class LaunchTracker {

    private static final String SP_NAME = "launch_tracker";
    private static final String KEY_COUNT = "launch_count";
    private static final String KEY_FIRST_TIME = "first_launch_time";

    public static void trackLaunch(AppCompatActivity activity) {
        SPUtils sp = SPUtils.getInstance(SP_NAME);
        sp.put(KEY_COUNT, sp.getInt(KEY_COUNT, 0) + 1);
        // A stored 0 means unset, so the first call writes the current time and later calls keep
        // it.
        if (sp.getLong(KEY_FIRST_TIME, 0L) == 0L) {
            sp.put(KEY_FIRST_TIME, System.currentTimeMillis());
        }
    }
}
