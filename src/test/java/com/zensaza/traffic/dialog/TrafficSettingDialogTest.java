/*
 * Checks that TrafficSettingDialog hands the typed value to its confirm listener when confirm is
 * clicked.
 */
package com.zensaza.traffic.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficSettingDialogTest {

    @Test
    public void confirmHandsTheEnteredValueToItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] confirmed = new String[1];
        TrafficSettingDialog dialog = new TrafficSettingDialog();
        // The listener keeps only the value and ignores dataType.
        dialog.setOnConfirmListener((value, dataType) -> confirmed[0] = value);
        // showNow makes the view available right away for the field and button lookups.
        dialog.showNow(activity.getSupportFragmentManager(), "setting");
        ((EditText) dialog.getView().findViewById(R.id.et_traffic_num)).setText("500");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("500", confirmed[0]);
    }
}
