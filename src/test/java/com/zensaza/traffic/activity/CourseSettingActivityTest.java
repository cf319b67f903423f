/*
 * Robolectric tests of CourseSettingActivity's speed rows. Each row opens a dialog fragment tagged
 * " " with a number field and a confirm button. One test sets a minimum and then a larger maximum,
 * and checks the value shown. The other checks that a dialog left open does not come back after
 * the activity is recreated.
 */
package com.zensaza.traffic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseSettingActivityTest {

    /**
     * Opens the row's dialog, types the value, and confirms. Each click is followed by idling, so
     * the dialog is shown and then closed before the next step.
     */
    private void enter(CourseSettingActivity activity, int row, String value) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag(" ").getView();
        ((EditText) dialog.findViewById(R.id.et_traffic_num)).setText(value);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMaximumAboveTheMinimumIsTaken() {
        CourseSettingActivity activity = Robolectric.buildActivity(CourseSettingActivity.class).setup().get();
        // The minimum is set first, so the maximum of 60 is checked against a minimum of 20 and is
        // accepted.
        enter(activity, R.id.layout_min_speed, "20");
        enter(activity, R.id.layout_max_speed, "60");
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_max_speed)).getText().toString());
    }

    @Test
    public void aSpeedDialogRecreatedBySystemCloses() {
        ActivityController<CourseSettingActivity> controller = Robolectric.buildActivity(CourseSettingActivity.class).setup();
        // The dialog is left open, with no value confirmed, before the recreation.
        controller.get().findViewById(R.id.layout_max_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(" "));
    }
}
