/*
 * Reads ANDROID_ID from the system secure settings and returns an empty string instead of null
 * when the setting is absent.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/** The device's id: its ANDROID_ID. */
public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
