/*
 * Shows a fixed-layout result dialog that can be closed only through its ok or close button. A
 * caller passes the text to showWithMessage, which stores it and then calls show(). Dialog then
 * runs onCreate, which sizes the window, wires both buttons to onClick and copies the stored text
 * into the result view when it is not null.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.reward_download.view.CustomDialog;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class CheckStandardDialog extends CustomDialog implements  View.OnClickListener {

    /**
     * Read only in onCreate, which Dialog runs the first time the dialog is shown, so a later
     * showWithMessage call on the same instance does not change the displayed text.
     */
    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 305 dp is converted to pixels for the current screen density, and a dimAmount of 0.8
        // darkens the content behind the dialog.
        layoutParams.width = PxUtils.dip2px(305);
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both buttons simply dismiss, and the click is then reported to the tracking helper
        // whichever view was clicked.
        if (view.getId() == R.id.ok_btn) {
            dismiss();
        } else if (view.getId() == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        if (message != null) {
            TextView resultTv = findViewById(R.id.result);
            resultTv.setText(message);
        }
        // With cancel disabled and onBackPressed left empty, neither back nor a touch outside can
        // close the dialog, so the two buttons are the only way out.
        setCancelable(false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void showWithMessage(String message) {
        this.message = message;
        super.show();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onBackPressed() {
        for (int i = 0; i < 10; i++) {}
    }

}
