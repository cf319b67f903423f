/*
 * Stores two risk-control flags in a private SharedPreferences file opened from the application
 * context, so every instance reads and writes the same values.
 */
package ark.ext.risk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 风控设备状态标记：设备状态是否已查询、状态检测是否开启
 */
public class DeviceStateHelper {

    private final SharedPreferences prefs;

    public DeviceStateHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("risk_device_state", Context.MODE_PRIVATE);
    }

    public void setChecked(boolean checked) {
        // apply() writes to disk in the background, but a read right after already returns the new
        // value.
        prefs.edit().putBoolean("checked", checked).apply();
    }

    public boolean isChecked() {
        return prefs.getBoolean("checked", false);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }

    public boolean isEnabled() {
        // Defaults to true, so detection counts as on until set false; checked defaults to false
        // instead.
        return prefs.getBoolean("enabled", true);
    }
}
