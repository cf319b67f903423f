/*
 * Builds toasts on the application context. showSingleToast cancels the previous toast before it
 * shows a new short one, so only the latest toast stays on screen.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只保留一个 Toast
 */
public class ToastUtils {

    private static Toast sToast;

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
