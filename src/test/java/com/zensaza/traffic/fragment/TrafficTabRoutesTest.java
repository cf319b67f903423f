/*
 * Checks that the traffic mine tab fragment can be opened by its route in the shell activity, and
 * that recreating the shell leaves exactly one visible copy of that fragment. shell builds the
 * activity for a route, and open returns the class of its first fragment after the main looper has
 * run.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.xm.wifi.activity.ARouterShellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The Kotlin tab Fragments are in the app's route tables; the mine tab opens by its route. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTabRoutesTest {

    /**
     * Builds and starts the shell for a route and returns the controller, so a test can recreate
     * the activity later.
     */
    private static ActivityController<ARouterShellActivity> shell(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra(ARouterShellActivity.EXTRA_PATH, path);
        return Robolectric.buildActivity(ARouterShellActivity.class, intent).setup();
    }

    private static Class<?> open(String path) {
        ARouterShellActivity activity = shell(path).get();
        ShadowLooper.idleMainLooper();
        // Assumes the routed fragment is the first fragment in the shell's manager.
        return activity.getSupportFragmentManager().getFragments().get(0).getClass();
    }

    @Test
    public void mineTabOpens() {
        assertEquals(TrafficMineFragment.class, open("/traffic/TrafficMineFragment"));
    }

    @Test
    public void aRecreatedShellKeepsItsOneFragmentInItsContainer() {
        ActivityController<ARouterShellActivity> controller = shell("/traffic/TrafficMineFragment");
        // recreate destroys the activity and builds a new one from its saved state, and the
        // fragment manager restores its fragments.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment means the recreated shell did not add a second copy on top of the
        // restored one.
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof TrafficMineFragment);
        // isShown needs the view and all its parents to be visible, so the fragment must sit in an
        // attached, visible container.
        assertTrue(fragments.get(0).getView().isShown());
    }
}
