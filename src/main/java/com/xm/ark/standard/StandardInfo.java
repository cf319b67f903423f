/*
 * Builds a text report with one line per permission the app's manifest requests, each marked
 * granted or denied by checking the permission at call time.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * 合规信息：应用声明的每个权限以及当前是否已授予，供调试页展示
 */
public class StandardInfo {

    public static String getInfoText() {
        Context context = Utils.getApp();
        StringBuilder builder = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions gets a null array, which leaves the report
            // empty.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    builder.append(permission).append(granted ? ": granted" : ": denied").append('\n');
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If looking up this package fails, the error is printed and an empty string is
            // returned.
            e.printStackTrace();
        }
        // Trimming drops the final newline, so two permissions give exactly two lines with no
        // trailing break.
        return builder.toString().trim();
    }
}
