/*
 * DialogFragment base that reports its resume, pause, hidden changes, user-visible hint and view
 * creation to Sensors Data's FragmentTrackHelper, so dialogs are tracked the same way as
 * fragments. getCustomTag gives each subclass its simple class name as a tag.
 */
package com.xm.ark.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseDialog extends DialogFragment {

    /**
     * A subclass named ExitDialog returns "ExitDialog", which is usable as a fragment tag when
     * showing it.
     */
    public String getCustomTag() {
        String simpleName = getClass().getSimpleName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return simpleName;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Each tracking call comes after the super call, so the helper sees the state the
        // framework has just set.
        FragmentTrackHelper.trackFragmentResume(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the fragment was just hidden, and the helper gets the same flag.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint goes to the helper unchanged once the base class has stored it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // savedInstanceState is null on a fresh creation, and it is forwarded as it is.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
