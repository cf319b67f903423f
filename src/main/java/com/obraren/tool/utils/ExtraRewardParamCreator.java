/*
 * Uses reflection to read the MIUI extra flag for dark status bar text and pass it to the window's
 * setExtraFlags.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** MIUI's own switch for dark status bar text (MiuiWindowManager's extra flag); does nothing on other systems. */
public class ExtraRewardParamCreator {

    public static void setStatusBarFontMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            // A missing class, field or method is swallowed by the catch, so callers get no sign
            // of whether the call took effect.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int flag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask: dark sets the flag, and light passes 0 to clear it.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception ignored) {
        }
    }
}
