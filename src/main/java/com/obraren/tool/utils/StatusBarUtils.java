/*
 * Helpers for the status bar's height and appearance. The height is found once by reflection on
 * API 19 and later, then kept in a static cache. On API 21 and later, both setters clear the
 * translucent flag, lay content out behind the bar with stable insets, enable drawing of bar
 * backgrounds, and then set a color. On API 19 and 20 they only add the translucent status flag.
 * setLightStatusBar also calls a ROM-specific font-mode helper for one ROM type code.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * 沉浸式工具类
 */
public class StatusBarUtils {
    /**
     * 0 means not yet known. Once a positive height is read, it is cached for the life of the
     * process.
     */
    private static int statusBarHeight = 0;

    /**
     * 获取状态栏的高度。
     *
     * @param resources 资源对象
     * @return 返回状态栏高度。
     */
    public static int getStatusBarHeight(Resources resources) {
        int version = Build.VERSION.SDK_INT;
        int height = 0;
        // Below KitKat no lookup is made and 0 is returned.
        if (version >= Build.VERSION_CODES.KITKAT) {
            height = readStatusBarHeight(resources);
        }

        if (System.currentTimeMillis() < version) {
            System.out.println("i am a java");
        }

        return height;
    }

    private static int readStatusBarHeight(Resources resources) {
        // Skips the lookup when a height is already cached, or when resources is null; the cached
        // value, which may be 0, is then returned.
        if (statusBarHeight <= 0 && resources != null) {
            Class<?> c = null;
            Object obj = null;
            Field field = null;
            int x = 0;
            try {
                c = Class.forName(StringDecoder.decode(""));
                // newInstance needs an accessible no-argument constructor. The field value goes
                // through toString and parseInt, so an Integer field works. Any failure leaves the
                // cache at 0, and the next call tries again.
                obj = c.newInstance();
                field = c.getField(StringDecoder.decode(""));
                x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = resources.getDimensionPixelSize(x);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        int result = statusBarHeight;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 上下文对象。
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // A null activity or window makes the call do nothing.
        if (null != activity) {
            Window window = activity.getWindow();
            if (null != window) {
                int version = Build.VERSION.SDK_INT;
                if (version >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0
                    //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // The light-status-bar flag is always set here, asking for dark icons whatever
                    // the color; the platform applies it only from API 23.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    // Bar backgrounds must be drawn by the window for setStatusBarColor to take
                    // effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    //设置状态栏颜色
                    window.setStatusBarColor(color);
                } else if (version >= Build.VERSION_CODES.KITKAT) {
                    //4.4
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 设置状态栏字体颜色，并将状态栏设为透明
     *
     * @param activity    上下文对象
     * @param isLightFont 为 true 时不使用浅色状态栏样式
     */
    public static void setLightStatusBar(Activity activity, boolean isLightFont) {
        if (null != activity) {
            Window window = activity.getWindow();
            if (null != window) {
                int version = Build.VERSION.SDK_INT;
                if (version >= Build.VERSION_CODES.LOLLIPOP) {
                    //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // true leaves out the light-status-bar flag, so icons stay light; false sets
                    // it, asking for dark icons.
                    if (isLightFont) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        // Only for ROM type code 5, the font mode is also set through
                        // ExtraRewardParamCreator, with dark mode requested.
                        if (DeviceInfoUtils.getRomType() == 5) {
                            ExtraRewardParamCreator.setStatusBarFontMode(activity, true);
                        }
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    //设置状态栏颜色
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (version >= Build.VERSION_CODES.KITKAT) {
                    //4.4
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
