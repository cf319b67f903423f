/*
 * Counts calendar days between two dates in the device's default time zone.
 */
package com.quavafen.stepaward.base.utils;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic. */
public class DateUtils {

    /** Whole calendar days from one date to the other (negative when the second is earlier). */
    public static int daysBetween(Date from, Date to) {
        return (int) ((startOfDay(to) - startOfDay(from)) / (24L * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Adding the zone and DST offsets puts every local midnight a whole day apart. So a
        // 23-hour daylight-saving day still counts as 1, and so do 23:00 and 01:00 the next day.
        return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
    }
}
