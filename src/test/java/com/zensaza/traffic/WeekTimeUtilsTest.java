/*
 * Checks that getWeekTimes puts a Sunday in the week that starts on the Monday before it.
 */
package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekTimeUtilsTest {

    @Test
    public void aSundayBelongsToTheWeekFromTheMondayBefore() {
        // Midnight, in the default time zone, of the Monday six days before the Sunday in the date
        // string below.
        long monday = new GregorianCalendar(2024, Calendar.JUNE, 3).getTimeInMillis();

        // Element 0 is the week's start time in milliseconds.
        assertEquals(monday, (long) WeekTimeUtils.getWeekTimes("2024-06-09", "yyyy-MM-dd").get(0));
    }
}
