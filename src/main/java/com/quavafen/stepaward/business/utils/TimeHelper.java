/*
 * Returns fixed times of day for the current date, as epoch milliseconds, in the device's default
 * time zone.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;

import java.util.Calendar;

public class TimeHelper {

    /**
     * The result is today's 18:00:00.000. Adding 0 days leaves the date unchanged. A call made at
     * 09:30 returns a time later that day, and a call at 20:00 returns a time already passed.
     */
    public static Long getEveningTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Long time = calendar.getTimeInMillis();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return time;
    }


    /**
     * Same steps as getEveningTime, but set to 12:00:00.000 today.
     */
    public static Long getNoonTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Long time = calendar.getTimeInMillis();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return time;
    }
}
