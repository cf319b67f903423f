/*
 * Checks that translateTimestamp maps an instant to the start of its local day. An afternoon
 * instant with milliseconds, 13:45:30.123, must come back as midnight of that same day, with both
 * values built by GregorianCalendar in the default time zone.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class TrafficKingControlFrgTest {

    @Test
    public void todaysUsageIsCountedFromMidnight() {
        long afternoon = new GregorianCalendar(2024, Calendar.MARCH, 15, 13, 45, 30).getTimeInMillis() + 123;
        long midnight = new GregorianCalendar(2024, Calendar.MARCH, 15).getTimeInMillis();

        assertEquals(midnight, new TrafficKingControlFrg().translateTimestamp(afternoon));
    }
}
