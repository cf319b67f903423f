/*
 * Asks DeviceActivateManager whether this device is nature and reports the answer through
 * Callback.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * 查询当前设备是否自然量
 */
public class NatureChannelChecker {

    public interface Callback {
        void onResult(boolean nature);
    }

    public static void checkNatureChannel(Callback callback) {
        // A null result counts as not nature.
        DeviceActivateManager.getInstance().queryNature(bean -> callback.onResult(bean != null && bean.isNature()), false);
    }
}
