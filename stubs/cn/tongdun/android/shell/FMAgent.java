// Stand-in for the Tongdun (同盾) device-fingerprint SDK (cn.tongdun.android.shell, not served). Answers init with a
// random black-box token.
package cn.tongdun.android.shell;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

/**
 * Context, env and options are ignored here, so no device data is gathered as the real SDK does.
 */
public class FMAgent {
    public static final String ENV_PRODUCTION = "product";
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installPackagesEnable";
    public static final String OPTION_SENSOR_ENABLE = "sensorEnable";

    public interface FMCallback {
        void onEvent(String blackBox);
    }

    public static void initWithCallback(Context context, String env, Map<String, Object> options, FMCallback callback) {
        if (callback != null) {
            callback.onEvent(UUID.randomUUID().toString());
        }
    }
}
