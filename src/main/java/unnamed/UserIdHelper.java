/*
 * Asks ProviderRouter for the LoginProvider and returns its user id. It falls back to
 * DeviceIdHelper's device id when no provider is found or the id is null or empty.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.router.ProviderRouter;

/** The id the analytics know this user by: the signed-in user's, else the device's. */
public class UserIdHelper {

    public static String getUserId(Context context) {
        LoginProvider login = ProviderRouter.getInstance().getRouteService();
        if (login != null && login.getUserId() != null && !login.getUserId().isEmpty()) {
            return login.getUserId();
        }
        return DeviceIdHelper.getDeviceId(context);
    }
}
