/*
 * Keeps a clock tied to server time. updateCurrentTime stores a positive server timestamp together
 * with the time since boot. currentTimeMillis adds the boot time that has passed since then, and
 * uses the device clock until a server time arrives.
 */
package com.xm.ark.base.utils;

import android.os.SystemClock;

import java.util.Calendar;

/**
 * 以服务端时间为准的当前时间：记下服务端时间与开机时长，之后按开机时长推算
 */
public class TimeCompat {

    private static long sServerTime;
    private static long sElapsedAtUpdate;

    public static void updateCurrentTime(long serverTime) {
        if (serverTime <= 0) {
            return;
        }
        sServerTime = serverTime;
        sElapsedAtUpdate = SystemClock.elapsedRealtime();
    }

    public static long currentTimeMillis() {
        if (sServerTime <= 0) {
            return System.currentTimeMillis();
        }
        // Example: server time 1,000,000 stored at elapsed 5,000 and read at elapsed 8,000 gives
        // 1,003,000.
        return sServerTime + (SystemClock.elapsedRealtime() - sElapsedAtUpdate);
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Days are compared in the default time zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
