/*
 * Static status bar helpers, each of which passes its arguments unchanged to the same-named
 * StatusBarUtil method and returns that method's result, if it has one. The class holds no state,
 * so the methods can be called in any order and from any caller that holds the needed Activity,
 * Window, View or Resources.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 对状态栏样式进行设置
 */
public class StatusBarHelper {

    /**
     * 获取系统状态栏高度（以像素为单位）
     *
     * @param resources 资源
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources resources) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The pixel height is whatever StatusBarUtil computes from the given Resources, and
        // nothing here caches or adjusts it.
        return StatusBarUtil.getStatusBarHeight(resources);
    }

    /**
     * 设置 亮色状态栏 ，适用于activity
     * 涉及到状态栏为浅色，icon为深色的需求。
     *
     * @param activity 当前activity
     */
    public static void enableLightStatusBar(Activity activity) {
        // The activity goes straight to StatusBarUtil, and this wrapper adds no checks of its own.
        StatusBarUtil.enableLightStatusBar(activity);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 全透明弹窗dialog，适用于dialog
     *
     * @param win
     */
    public static void translateDialog(Window win) {
        // The dialog's window is passed on as-is, and all styling happens inside StatusBarUtil.
        StatusBarUtil.translateDialog(win);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 状态渐变栏
     *
     * @param context
     * @param statusBarHeightView
     */
    public static void setFadeStatusBarHeight(Context context,
                                              final View statusBarHeightView) {
        // The context and the view are both forwarded unchanged, so whatever StatusBarUtil does to
        // the view is the whole effect of this call.
        StatusBarUtil.setFadeStatusBarHeight(context, statusBarHeightView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
