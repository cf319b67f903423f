/*
 * Remembers, in a named SPUtils store keyed by permission name, which permissions were asked for.
 * canRequest stays true until record marks the name.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * 记录已经申请过的权限，申请过的不再重复申请
 */
public class PermissionStore {

    private static final String SP_NAME = "permission_store";

    public static boolean canRequest(String permission) {
        return !SPUtils.getInstance(SP_NAME).getBoolean(permission, false);
    }

    public static boolean hasPermission(String permission) {
        return canRequest(permission);
    }

    public static void record(String permission) {
        SPUtils.getInstance(SP_NAME).put(permission, true);
    }

    public static void recordPermission(String permission) {
        record(permission);
    }
}
