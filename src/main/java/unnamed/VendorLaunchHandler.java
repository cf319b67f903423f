/*
 * A handler in the ActionHandler chain that returns false for every context and params.
 */
package unnamed;

import android.content.Context;

/**
 * 厂商拉起：厂商 SDK 的拉起方法由 LaunchHelper 反射调用，链上不再处理
 */
public class VendorLaunchHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String params) {
        return false;
    }
}
