/*
 * Both methods delegate to DeviceIdHelper.getDeviceId, so an Application and any other Context go
 * through the same id lookup.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/** The device's ids. */
public class AndroidIds {

    public static String getDeviceId(Application application) {
        return DeviceIdHelper.getDeviceId(application);
    }

    public static String getIdentifier(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }
}
