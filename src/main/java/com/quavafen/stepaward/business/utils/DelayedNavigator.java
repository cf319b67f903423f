/*
 * Decides, on lifecycle-style events, whether to open one fixed route. The decision uses shared
 * static flags and the time since recordTimestamp. Callers write the public flags. These methods
 * only read them, apart from clearing pending. Each route attempt goes through routeAfterInterval,
 * which navigates only once at least intervalSeconds have passed.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class DelayedNavigator {

    /**
     * This starts at 0. Before recordTimestamp is first called, the elapsed time is the whole
     * epoch-seconds count, so navigation happens.
     */
    private static long lastTimestamp;
    public static boolean pending;
    public static boolean isBackground;
    public static boolean isResumed;
    public static boolean isVisible;
    public static boolean isLocked;
    public static int intervalSeconds = 10;

    public static void recordTimestamp() {
        lastTimestamp = System.currentTimeMillis();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The route is attempted only when not locked and the screen is not both resumed and visible.
     * pending is cleared only in that branch.
     */
    public static void onStart() {
        if (!isLocked) {
            if (!isResumed || !isVisible) {
                pending = false;
                routeAfterInterval();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * pending is always false after this runs, whether or not a route was attempted.
     */
    public static void onStop() {
        if (pending) {
            if (isResumed && isVisible) {
                pending = false;
                routeAfterInterval();
            }
        }
        pending = false;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void onPause() {
        if (pending) {
            if (isLocked) {
                pending = false;
                routeAfterInterval();
            }
        }
        pending = false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Whole seconds are truncated. For example, a timestamp of 1,000,000 ms and a current time of
     * 1,012,500 ms give 12, which navigates. A current time of 1,009,999 ms gives 9, which does
     * not.
     */
    private static void routeAfterInterval() {
        long tempTimestamp = System.currentTimeMillis();
        int diffInSeconds = (int) ((tempTimestamp - lastTimestamp) / 1000L);
        if (diffInSeconds >= intervalSeconds) {
            ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
