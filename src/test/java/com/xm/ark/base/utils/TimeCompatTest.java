/*
 * Checks that TimeCompat.currentTimeMillis follows a server time set through updateCurrentTime as
 * Robolectric's clock advances, and that isSameDay tells instants a minute apart from instants a
 * day apart.
 */
package com.xm.ark.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimeCompatTest {

    @Test
    public void currentTimeFollowsTheServerTimeOnceGiven() {
        long server = 1_700_000_000_000L;
        TimeCompat.updateCurrentTime(server);
        // advanceBy moves Robolectric's system clock, so TimeCompat has to add the elapsed time to
        // the server value it was given.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

        long now = TimeCompat.currentTimeMillis();
        // 1_700_000_000_000 plus the 5 000 ms advance is the lower bound, and the upper bound
        // allows up to one more second.
        assertTrue(now >= server + 5_000 && now < server + 6_000);
    }

    @Test
    public void sameDayComparesCalendarDays() {
        long noon = 1_700_000_000_000L;
        assertTrue(TimeCompat.isSameDay(noon, noon + 60_000));
        assertFalse(TimeCompat.isSameDay(noon, noon + 24 * 3600_000L));
    }
}
