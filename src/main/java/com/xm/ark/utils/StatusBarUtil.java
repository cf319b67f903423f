/*
 * Static status-bar helpers: the height from the framework's dimension resource, sizing of a
 * spacer view, transparent see-through modes for activity and dialog windows, and the bar color
 * with dark icons.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸、浅色图标、占位高度
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        // Looks up the framework's status_bar_height dimension. Gives 0 when it is missing, so a
        // spacer sized from it collapses.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 让占位 View 的高度等于状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params, for example one not yet added to a parent, is left
        // unchanged.
        if (params != null) {
            params.height = getStatusBarHeight(context.getResources());
            view.setLayoutParams(params);
        }
    }

    /**
     * 内容延伸到状态栏下，状态栏透明；lightStatusBar 时用深色图标
     */
    public static void setTranslate(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // The translucent flag puts its own tinted bar over the window, which would hide the
        // transparent color. DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps the insets
        // from changing when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every earlier system UI flag, whereas enableLightStatusBar ORs its flag
        // into the ones already set.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void enableLightStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // ORing keeps the flags already set, for example those from setTranslate, and adds dark
        // status-bar icons.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏颜色；不支持浅色图标时用 darkColor
     */
    public static void setStatusBar(Activity activity, boolean lightStatusBar, int color, int darkColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (lightStatusBar) {
            enableLightStatusBar(activity);
        }
    }

    /**
     * Same see-through setup as setTranslate, for a dialog's window, without dark icons and
     * without clearing the translucent flag. A null window is ignored.
     */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
