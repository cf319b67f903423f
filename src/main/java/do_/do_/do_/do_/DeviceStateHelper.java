package do_.do_.do_.do_;

import android.content.Context;

/**
 * 风控设备状态标记（与 ark.ext.risk.core 中的为同一实现）
 */
public class DeviceStateHelper extends ark.ext.risk.core.DeviceStateHelper {

    public DeviceStateHelper(Context context) {
        super(context);
    }
}
