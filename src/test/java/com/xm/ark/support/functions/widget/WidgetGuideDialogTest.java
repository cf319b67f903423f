/*
 * Robolectric tests of WidgetGuideDialog. One shows it through the static show method and checks
 * that its close button reaches the callback's onDismiss. The other checks that the dialog does
 * not come back after the activity is recreated. The dialog is found in the fragment manager under
 * its class's simple name.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetGuideDialogTest {

    @Test
    public void guideDialogShowsAndItsCloseButtonDismissesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous callback change a flag the test can read.
        boolean[] dismissed = {false};
        WidgetGuideDialog.show(activity.getSupportFragmentManager(), null, new WidgetApi.CheckCallback() {
            @Override
            public void onSkipShow() {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissed[0] = true;
            }
        });
        // Runs the show transaction now, so findFragmentByTag finds the dialog and its view
        // exists.
        activity.getSupportFragmentManager().executePendingTransactions();
        WidgetGuideDialog dialog = (WidgetGuideDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertNotNull(dialog);
        assertNotNull(dialog.getView().findViewById(R.id.tv_btn));
        assertFalse(dismissed[0]);

        dialog.getView().findViewById(R.id.iv_close).performClick();
        // Lets dismissal work that the close click posted to the main looper run, including the
        // onDismiss callback.
        ShadowLooper.idleMainLooper();

        assertTrue(dismissed[0]);
    }

    @Test
    public void aGuideDialogRecreatedBySystemClosesInsteadOfCrashing() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown with a builder and no callback, so a crash on recreation would not come from a
        // null callback.
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(), new WidgetGuideDialog.Builder(), null);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // Recreation destroys the activity and restores its fragments. The assert checks that the
        // restored dialog is gone.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName()));
    }
}
