/*
 * Starts ShowAwardDialogActivity with an award of 88 in EXTRA_AWARD and checks the first view in
 * its content frame: it must be visible, be a TextView and read 88. Clicking it must finish the
 * activity with RESULT_OK.
 */
package com.quavafen.stepaward.module.redpacket_rain;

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
public class ShowAwardDialogActivityTest {

    @Test
    public void awardShowsAndClickReportsTheResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAwardDialogActivity.class)
                .putExtra(ShowAwardDialogActivity.EXTRA_AWARD, 88);
        ShowAwardDialogActivity activity = Robolectric.buildActivity(ShowAwardDialogActivity.class, intent)
                .setup().get();
        // Idling runs any posted work that fills or reveals the award view before it is read.
        ShadowLooper.idleMainLooper();
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("88", ((TextView) content).getText().toString());

        // The click target is the award view itself, so the whole visible text acts as the close
        // control.
        content.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
