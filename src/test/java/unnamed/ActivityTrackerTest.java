/*
 * Checks ActivityTracker's lifecycle callbacks and their effect on FlagHolder. A listener records
 * each callback by name. Driving an activity through create, start, stop and destroy must put
 * created first, started second and destroyed last, and any entries between them are not checked.
 * The second test expects that starting an activity sets the cinema flag, and it clears the flag
 * in finally so later tests start with it off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void listenersAreToldOfActivitiesCreatedStartedAndDestroyed() {
        List<String> calls = new ArrayList<>();
        // The listener is added through a static method, and this test does not remove it, so it
        // stays registered for the rest of the run. The assertions use positions rather than the
        // whole list, so extra entries in the middle do not fail them.
        ActivityTracker.addListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                calls.add("destroyed");
            }

            @Override
            public void onStopped(Activity activity) {
                calls.add("stopped");
            }

            @Override
            public void onStarted(Activity activity) {
                calls.add("started");
            }

            @Override
            public void onCreated(Activity activity) {
                calls.add("created");
            }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        controller.stop().destroy();
        // calls.toString() is the failure message, so a failing run shows the whole order of calls
        // received.
        assertEquals(calls.toString(), "created", calls.get(0));
        assertEquals(calls.toString(), "started", calls.get(1));
        assertEquals(calls.toString(), "destroyed", calls.get(calls.size() - 1));
    }

    @Test
    public void aStartedActivitySetsTheCinemaFlag() {
        try {
            Robolectric.buildActivity(Activity.class).create().start();
            assertTrue(FlagHolder.isCinemaFlag());
        } finally {
            FlagHolder.setCinemaFlag(false);
        }
    }
}
