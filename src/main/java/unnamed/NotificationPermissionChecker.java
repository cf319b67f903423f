/*
 * Reports whether notifications are enabled for this app. The no-argument form uses the
 * application from Utils.getApp().
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 通知权限是否已打开
 */
public class NotificationPermissionChecker {

    public static boolean check() {
        return check(Utils.getApp());
    }

    public static boolean check(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
