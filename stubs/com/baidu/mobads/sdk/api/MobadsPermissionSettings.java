/*
 * All setters are empty, so no permission choice takes effect.
 */
package com.baidu.mobads.sdk.api;


/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.MobadsPermissionSettings: only the members this app calls; a plain ad. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }
}
