/*
 * Base for full-window dialog fragments whose layouts contain a root view with id fl_dialog_root.
 * Tapping that root dismisses the dialog when it is cancelable and outside-tap cancel is on, which
 * onCreate sets as the default. Subclasses can turn outside-tap cancel off, or make the window
 * background transparent for shaped layouts. The lifecycle overrides forward visibility changes to
 * the analytics fragment tracker.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

/**
 * DialogFragment 封装
 */
public abstract class BaseDialog extends DialogFragment {

    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no frame and a no-title theme, the layout fills the window, so a tap on the root
        // view counts as a tap outside the content.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each subclass layout must contain fl_dialog_root; without it findViewById returns null
        // and setting the listener throws.
        ViewGroup viewGroup = view.findViewById(R.id.fl_dialog_root);
        viewGroup.setOnClickListener(this::onRootClicked);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void onRootClicked(View view) {
        // Both conditions must hold, so setCancelable(false) blocks dismissal even when
        // outside-tap cancel is enabled.
        if (isCancelable() && cancelOnTouchOutside) {
            dismiss();
        }
        // The click is tracked whether or not the dialog closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置是否点击窗口外关闭对话框
     *
     * @param cancelOnTouchOutside 是否点击窗口外关闭对话框
     */
    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * 异形背景
     */
    protected void setCornerBkgEnable() {
        // getDialog() is null until the fragment has created its dialog, so call this only once
        // the dialog exists.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
