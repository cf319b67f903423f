/*
 * Robolectric tests of AppTrafficSetDialog. showDialog gives the dialog an app bean that holds the
 * test app's own package info, sets a listener that records the limit and app it confirms, and
 * shows the dialog at once. The tests cover confirming a typed limit, confirming an empty field,
 * and recreating the activity while the dialog is open.
 */
package com.zensaza.traffic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTrafficSetDialogTest {

    /**
     * JUnit makes a new test instance for each test, so both slots start as null in every test.
     * Slot 0 holds the confirmed limit and slot 1 the app.
     */
    private final Object[] confirmed = new Object[2];

    private AppTrafficSetDialog showDialog(ApplicationPackAgeBean bean) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The package info of the test app itself, which is the only package certain to be
        // installed.
        bean.setPackageInfo(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        AppTrafficSetDialog dialog = new AppTrafficSetDialog();
        dialog.setApplicationPackage(bean);
        dialog.setListener((traffic, app) -> {
            confirmed[0] = traffic;
            confirmed[1] = app;
        });
        // showNow adds the dialog at once, so getView is ready when showDialog returns.
        dialog.showNow(activity.getSupportFragmentManager(), "set");
        return dialog;
    }

    @Test
    public void confirmHandsTheEnteredLimitAndTheAppBack() throws Exception {
        ApplicationPackAgeBean bean = new ApplicationPackAgeBean();
        AppTrafficSetDialog dialog = showDialog(bean);
        ((EditText) dialog.getView().findViewById(R.id.et_traffic_num)).setText("300");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // The limit comes back as the typed string, not as a number.
        assertEquals("300", confirmed[0]);
        assertSame(bean, confirmed[1]);
    }

    @Test
    public void anEmptyLimitIsRefused() throws Exception {
        AppTrafficSetDialog dialog = showDialog(new ApplicationPackAgeBean());
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // With the field empty, the listener is not called, so slot 0 keeps its initial null.
        assertNull(confirmed[0]);
    }

    @Test
    public void aDialogRecreatedBySystemClosesInsteadOfCrashing() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // No listener is set here; the test checks only that recreation does not bring the dialog
        // back.
        AppTrafficSetDialog dialog = new AppTrafficSetDialog();
        ApplicationPackAgeBean bean = new ApplicationPackAgeBean();
        bean.setPackageInfo(controller.get().getPackageManager().getPackageInfo(controller.get().getPackageName(), 0));
        dialog.setApplicationPackage(bean);
        dialog.showNow(controller.get().getSupportFragmentManager(), "set");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("set"));
    }
}
