/*
 * Feeds an AdRequestLimiter with request records and checks queryStatus, using the clock of
 * Robolectric's main looper to move time past the window. The request helper logs a record and
 * then reports a 200 event for the same source and position; in these tests that pair counts as
 * one request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The request limiter skips a source once its recent requests reach the limit (status 6) and lets it through
 * again when the window has passed. The ad type it watches is a hidden string, which is "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestLimiterTest {

    private static void request(AdRequestLimiter limiter, String positionId) {
        limiter.logRecord("src", positionId, "");
        limiter.reportEvent("src", positionId, "", 200, "");
    }

    @Test
    public void pastTheLimitTheSourceIsSkippedUntilTheWindowPasses() {
        AdRequestLimiter limiter = new AdRequestLimiter();
        // configure(60, 2), as the steps below bear out, sets a 60-second window and a limit of
        // two. One request gives 0, the second gives 6, and after 61 seconds the status is 0
        // again.
        limiter.configure(60, 2);
        request(limiter, "p1");
        assertEquals(0, limiter.queryStatus("src", "", "", false, false));
        request(limiter, "p2");
        assertEquals(6, limiter.queryStatus("src", "", "", false, false));

        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals(0, limiter.queryStatus("src", "", "", false, false));
    }

    @Test
    public void aLimiterWithoutConfigurationNeverSkips() {
        AdRequestLimiter limiter = new AdRequestLimiter();
        request(limiter, "p1");
        request(limiter, "p2");
        assertEquals(0, limiter.queryStatus("src", "", "", false, false));
    }

    @Test
    public void aRequestWithAnErrorIsNotSkipped() {
        AdRequestLimiter limiter = new AdRequestLimiter();
        limiter.configure(60, 1);
        request(limiter, "p1");
        // The fourth queryStatus argument set to true (an errored request, per the test name)
        // gives 0, even though one request already meets the limit of one.
        assertEquals(0, limiter.queryStatus("src", "", "", true, false));
    }
}
