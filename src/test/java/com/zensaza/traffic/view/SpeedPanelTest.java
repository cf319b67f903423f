/*
 * Checks how SpeedPanel builds its children and handles its animation. One test builds the panel
 * from code and expects exactly one child, the pointer. The other attaches the panel to an
 * activity's layout and lays it out, which starts its private animator, read by reflection. It
 * then expects removing the panel from its parent to stop that animator.
 */
package com.zensaza.traffic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpeedPanelTest {

    @Test
    public void aPanelMadeInCodeHasOnePointer() {
        SpeedPanel panel = new SpeedPanel(RuntimeEnvironment.getApplication());

        assertEquals(1, panel.getChildCount());
    }

    @Test
    public void aPanelTakenOffTheScreenStopsItsEndlessAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        SpeedPanel panel = new SpeedPanel(activity);
        screen.addView(panel);
        // Idling runs the pending attach work before the panel is laid out at 100 × 100 pixels.
        ShadowLooper.idleMainLooper();
        panel.layout(0, 0, 100, 100);
        // The animator is private, so it is read by name; it must be the same object the panel
        // stops when it is detached.
        ValueAnimator animator = ReflectionHelpers.getField(panel, "animator");
        assertTrue("laying the panel out starts it", animator.isStarted());

        screen.removeView(panel);
        assertFalse(animator.isStarted());
    }
}
