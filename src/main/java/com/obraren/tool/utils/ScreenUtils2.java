/*
 * Caches display metrics in static fields so sizes can be converted between dp and pixels and
 * screen geometry read from anywhere. init fills density, sizes, DPI, scale factors and touch slop
 * from a Context. It then calls updateRealSize, which reads the full display size by reflection
 * and derives the navigation bar sizes and orientation from the difference. ensureInit calls init
 * only until a call has found a context with resources. Until then the fields keep their defaults;
 * with density 1, dp2px(10) computes 10.5 and returns 10.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class ScreenUtils2 {
    public static float density = 1;
    public static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
    public static int touchSlop = 15;//Default touch slop is 15

    private static float widthScale = 1.0f;
    private static float heightScale = 1.0f;

    //Screen orientation
    public static int orientation;
    //Real screen width, including the navigation bar
    private static int realWidth;
    //Real screen height, including the navigation bar
    private static int realHeight;
    //Width of the navigation bar
    private static int navigationBarWidth;
    //Height of the navigation bar
    private static int navigationBarHeight;
    /**
     * Holds the class found by name in updateRealSize so the lookup runs only once.
     */
    private static Class displayClass;

    /**
     * Set by init once a context with resources is seen and never reset, so later ensureInit calls
     * do nothing.
     */
    private static boolean initialized;

    /**
     * Returns 1 only when realWidth exceeds screenWidth, for example real 2340 against metrics
     * 2210; otherwise it returns 2, including before any init when both are 0.
     */
    public static int computeOrientation() {
        if (realWidth > screenWidth) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 1;
        } else {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 2;
        }
    }

    /**
     * Converts pixels to dp using the screen density
     */
    public static int px2dp(float px) {
        // Adding 0.5 before truncating rounds non-negative values to the nearest integer: 100px at
        // density 2.75 is 36.36, which plus 0.5 truncates to 36.
        final int dp = (int) (px / ScreenUtils2.density + 0.5f);
        for (int i = 0; i < 10; i++) {
        }
        return dp;
    }

    /**
     * Converts dp to pixels using the screen density
     */
    public static int dp2px(float dp) {
        // For example, 16dp at density 2.75 is 44.0, which plus 0.5 truncates to 44.
        final int px = (int) (dp * ScreenUtils2.density + 0.5f);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return px;
    }

    /**
     * Reads the real display size and derives the navigation bar size from it
     */
    private static void updateRealSize(Context context) {
        // A null context skips the size read, but orientation is still recomputed from the
        // existing fields.
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(
                    StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));

                }
                Point point = new Point();
                // The method is looked up by a decoded name and fills the Point in place; the
                // difference from the metrics size becomes the bar size, e.g. real height 2340
                // minus 2210 gives 130.
                Method method = displayClass.getMethod(StringDecoder.decode(""), Point.class);
                method.invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                navigationBarWidth = realWidth - screenWidth;
                navigationBarHeight = realHeight - screenHeight;
            } catch (Exception e) {
                // On any failure the real size falls back to the metrics size, so
                // computeOrientation then returns 2.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navigationBarHeight = 0;
            }
        }
        orientation = computeOrientation();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads the display metrics and the touch slop
     */
    public static void init(Context context) {
        // Without a context and its resources nothing is read and initialized stays false, so a
        // later ensureInit tries again.
        if (context != null && context.getResources() != null) {
            initialized = true;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;

            boolean landscape = screenWidth > screenHeight;
            //Scale against a 480*800 base layout, swapped in landscape
            int contentHeight = landscape ? 480 : 800;
            int contentWidth = landscape ? 800 : 480;
            // Both operands are ints, so the quotient is truncated before being stored, e.g. 1080
            // / 480 gives 2.0 rather than 2.25.
            widthScale = screenWidth / contentWidth;
            heightScale = screenHeight / contentHeight;

            try {
                // getScaledTouchSlop already gives pixels for this context's density; if an Error
                // is thrown, the default 15 or an earlier value stays.
                ViewConfiguration configuration = ViewConfiguration.get(context);
                if (configuration != null) {
                    touchSlop = configuration.getScaledTouchSlop();
                }
            } catch (Error e) {
            }

            // This must come after the metrics read, because the bar sizes and orientation are
            // computed from screenWidth and screenHeight.
            updateRealSize(context);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void ensureInit(Context context) {
        if (!initialized) {
            init(context);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

}
