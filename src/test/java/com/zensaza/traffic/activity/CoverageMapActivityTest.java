/*
 * Robolectric tests of CoverageMapActivity's operator tabs. Each tab shows one page fragment and
 * hides the others. Returning to a tab shows the same fragment instance again instead of creating
 * a new one. After recreation, the fragment manager holds only the first page, the one the
 * activity keeps in fragmentFirst.
 */
package com.zensaza.traffic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoverageMapActivityTest {

    /**
     * Returns the first fragment the manager lists that is not hidden, or null if every one is
     * hidden or there are none.
     */
    private static Fragment shown(CoverageMapActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensItsThreeOperatorPagesFromTheTabs() {
        CoverageMapActivity activity = Robolectric.buildActivity(CoverageMapActivity.class).setup().get();
        Fragment first = shown(activity);
        assertTrue(first instanceof FiveGFragment);

        ViewGroup tabs = activity.findViewById(R.id.operator_tab);
        // Idling after each click runs the fragment transaction, so shown sees the new state.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment second = shown(activity);
        assertTrue(second instanceof FiveGFragment);
        assertNotSame(first, second);

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment third = shown(activity);
        assertNotSame(second, third);
        // Switching tabs hides the earlier pages without removing them.
        assertTrue(first.isHidden());

        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows the first page was kept and shown again, not rebuilt.
        assertSame(first, shown(activity));
        assertFalse(first.isHidden());
    }

    @Test
    public void aRecreatedScreenHoldsOnlyItsOwnPages() {
        ActivityController<CoverageMapActivity> controller = Robolectric.buildActivity(CoverageMapActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A single fragment means the pages restored from saved state were not added next to new
        // ones.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertSame(controller.get().fragmentFirst, shown(controller.get()));
    }
}
