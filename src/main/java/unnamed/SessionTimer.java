/*
 * Stores the last pause time in the sensors_session preferences of the ad SDK's application, and
 * reports a fixed session timeout of 30 seconds (30,000 ms).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdSdkFacade;

/**
 * 会话计时：记下最近一次离开页面的时间，超过会话时长后再回来算新会话
 */
public class SessionTimer {

    /** 会话时长（毫秒） */
    private static final long SESSION_TIMEOUT = 30 * 1000L;

    private final SharedPreferences prefs;

    public SessionTimer() {
        prefs = AdSdkFacade.getApplication().getSharedPreferences("sensors_session", Context.MODE_PRIVATE);
    }

    public long getLastActiveTime() {
        // Returns 0 when no pause was ever stored.
        return prefs.getLong("last_active_time", 0L);
    }

    public long getSessionTimeout() {
        return SESSION_TIMEOUT;
    }

    public void markPaused(long time) {
        // apply writes in the background, but the new time can be read at once.
        prefs.edit().putLong("last_active_time", time).apply();
    }
}
