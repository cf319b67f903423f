/*
 * Starts PermissionAwardDialogActivity with an award of 66 in EXTRA_AWARD and checks the first
 * view in its content frame: it must be visible, be a TextView and read 66. Clicking that view
 * must finish the activity with RESULT_OK, which is what a caller waiting for a result would
 * receive.
 */
package com.quavafen.stepaward.module.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
/** The permission award dialog opens, its invoker shows the award, and a click reports the result. */
public class PermissionAwardDialogActivityTest {

    @Test
    public void awardShowsAndClickReportsTheResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionAwardDialogActivity.class)
                .putExtra(PermissionAwardDialogActivity.EXTRA_AWARD, 66);
        PermissionAwardDialogActivity activity = Robolectric.buildActivity(PermissionAwardDialogActivity.class, intent)
                .setup().get();
        // Idling runs any posted work that fills or reveals the award view before it is read.
        ShadowLooper.idleMainLooper();
        // The first child of android.R.id.content is the root that setContentView placed; the test
        // requires that root itself to be the TextView.
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("66", ((TextView) content).getText().toString());

        content.performClick();
        // Finishing alone is not enough; the result code must also be set to RESULT_OK before or
        // on the click.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
