/*
 * Checks that a TrafficPermisDialog shown on a FragmentActivity comes back after the activity is
 * recreated. After recreate and an idle of the main looper, the new activity's fragment manager
 * must still hold a fragment under the tag the dialog was shown with.
 */
package com.zensaza.traffic.weight;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrafficPermisDialogTest {

    @Test
    public void aPermissionDialogRecreatedBySystemIsShownAgain() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // showNow commits at once, so the dialog is already in the fragment manager when recreate
        // saves its state.
        new TrafficPermisDialog(controller.get()).showNow(controller.get().getSupportFragmentManager(), " ");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(" "));
    }
}
