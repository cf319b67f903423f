/*
 * Each test builds a filter, reports events keyed by session and position, and then queries one
 * position for one request source. The query helper fixes both boolean flags to false, so only the
 * position and the source vary between calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The daily filter skips (status 5) a position that today came back with the watched code (20001) from the watched
 * network, when the request's source is on the allow list, and lets it through again once the position succeeds.
 * The network and the tag it watches are hidden strings, which are "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAdFilterTest {

    private static DailyAdFilter filter() {
        DailyAdFilter filter = new DailyAdFilter();
        // The list holds the single allowed source "crowd-1"; the tests check only the list's
        // effect, not the 100.
        filter.setConfig(100, List.of("crowd-1"));
        return filter;
    }

    private static int query(DailyAdFilter filter, String positionId, String source) {
        return filter.queryStatus(positionId, "", source, false, false);
    }

    @Test
    public void positionWithTheWatchedCodeIsSkippedUntilItSucceeds() {
        DailyAdFilter filter = filter();
        filter.reportEvent("session-1", "p1", "", 20001, "");
        assertEquals(5, query(filter, "p1", "crowd-1"));
        // The mark belongs to the position: p2 on the same allowed source still gives 0.
        assertEquals(0, query(filter, "p2", "crowd-1"));

        // A 200 from another session for the same position clears the mark.
        filter.reportEvent("session-2", "p1", "", 200, "");
        assertEquals(0, query(filter, "p1", "crowd-1"));
    }

    @Test
    public void sourceOffTheAllowListOrBiddingIsNotSkipped() {
        DailyAdFilter filter = filter();
        filter.reportEvent("session-1", "p1", "", 20001, "");
        assertEquals(0, query(filter, "p1", "crowd-2"));
        // With the fourth argument true (a bidding request, per the test name), the status is 0
        // even on an allowed source.
        assertEquals(0, filter.queryStatus("p1", "", "crowd-1", true, false));
    }

    @Test
    public void withoutAnAllowListNothingIsSkipped() {
        DailyAdFilter filter = new DailyAdFilter();
        filter.reportEvent("session-1", "p1", "", 20001, "");
        assertEquals(0, query(filter, "p1", "crowd-1"));
    }
}
