/*
 * Maps each PermissionStrategy to its permission groups and asks for them through PermissionUtils,
 * which reports back through the callback it is given.
 */
package com.xm.wifi.permission;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 按场景申请权限
 */
public class PermissionHelper {

    /**
     * @param callback 结果回调，可为 null
     */
    public static void requestPermission(PermissionUtils.SimpleCallback callback, PermissionStrategy strategy) {
        // strategy must not be null; its stored groups go to PermissionUtils as they are.
        PermissionUtils.permission(strategy.permissions).callback(callback).request();
    }

    /**
     * 场景要的权限组
     */
    public enum PermissionStrategy {
        LOCATION(PermissionConstants.LOCATION);

        final String[] permissions;

        PermissionStrategy(String... permissions) {
            this.permissions = permissions;
        }
    }
}
