/*
 * Checks that the nearby speed list holds ten entries, that a laid-out list creates item views,
 * and that the back button finishes the activity.
 */
package com.zensaza.traffic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbySpeedActivityTest {

    @Test
    public void listsItsEntriesAndBackCloses() {
        NearbySpeedActivity activity = Robolectric.buildActivity(NearbySpeedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.nearbySpeedRw);
        // A measure spec of 0 means UNSPECIFIED with size 0, so the list measures freely before
        // the explicit layout below.
        list.measure(0, 0);
        // Laying the list out in a 1080 by 1920 box makes RecyclerView create its child views,
        // which the child count checks.
        list.layout(0, 0, 1080, 1920);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);

        activity.findViewById(R.id.back_btn_flow).performClick();
        assertTrue(activity.isFinishing());
    }
}
