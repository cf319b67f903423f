/*
 * Adds one view at a time to the window manager as a floating window and removes it again. The
 * static hostedView is the only state. showWindow sets it after adding the view, dismissWindow
 * clears it after removing the view, and isShowing reads it. A second showWindow while a view is
 * hosted is ignored and adds nothing.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮球的宿主窗口：把悬浮球视图加到 WindowManager 上，或从上面移除
 */
public class FloatWindowHost {

    private static View hostedView;

    public static void showWindow(View view) {
        if (hostedView != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The window wraps its content and doesn't take focus, so key input goes to the app below.
        // It uses the overlay window type from API level O on and the phone type before that.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Pins the window to the end edge, which is the right-hand edge in left-to-right layouts,
        // and centres it vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(view, params);
        hostedView = view;
    }

    public static void dismissWindow() {
        if (hostedView == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) hostedView.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(hostedView);
        hostedView = null;
    }

    public static boolean isShowing() {
        return hostedView != null;
    }
}
