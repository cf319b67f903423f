// Stand-in for the device-environment security SDK (device.env.security, not served): whether an accessibility
// service is switched on in the system settings.
package device.env.security.check;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AccessibilityChecker {
    public static boolean isServiceEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(services);
    }
}
