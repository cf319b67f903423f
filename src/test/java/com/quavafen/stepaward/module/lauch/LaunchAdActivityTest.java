/*
 * Checks that LaunchAdActivity, once built and with its main looper idled, starts MainActivity and
 * finishes itself.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash step hands on to MainActivity. Its splash check (ToolLaunchService, a Kotlin @Route class)
 * is not in the route tables of this build (javac's arouter-compiler sees no Kotlin), so the step goes on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    @Test
    public void theSplashStepHandsOnToMainAndFinishes() {
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        // The hand-off may be posted, so the looper is idled before the started intent is read.
        ShadowLooper.idleMainLooper();
        // If nothing was started, next is null and the test fails with a NullPointerException at
        // getComponent, not with an assertion message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
