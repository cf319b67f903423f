/*
 * Writes the action of each received broadcast and the wall-clock time it arrived into a private
 * preferences file, overwriting the previous pair every time.
 */
package ark.ext.risk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 亮屏/解锁广播：前台时注册，记下最近一次的屏幕事件与时间
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    public final Context context;

    public ScreenStateReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Uses the context passed to onReceive, not the stored field; both open the same named
        // file. A null action removes the action key, but the time is still updated.
        context.getSharedPreferences("risk_screen_state", Context.MODE_PRIVATE).edit()
                .putString("action", intent.getAction())
                .putLong("time", System.currentTimeMillis())
                .apply();
    }
}
