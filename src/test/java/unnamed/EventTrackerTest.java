/*
 * Registers a SensorsDataAPI event listener and checks that EventTracker.trackAction sends exactly
 * one event to the shared analytics instance, and that the event carries a properties object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void trackedActionReachesTheAnalyticsSink() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        // Only trackEvent records anything; SAEventListener requires the login, logout, identify
        // and anonymous-id callbacks, and they do nothing here.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventJson) {
                events.add(eventJson);
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });
        // Counting from the size before the call limits the check to the one event that
        // trackAction adds.
        int before = events.size();
        EventTracker.trackAction("open_sign");
        assertEquals(before + 1, events.size());
        assertTrue(events.get(before).has("properties"));
    }
}
