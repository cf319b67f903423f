/*
 * Collects a number in a full-width dialog pinned to the bottom of the screen and hands the typed
 * text back through OnConfirmListener. Callers set the mode and prefill value with
 * setInitialValue, and set the listener, before showing the dialog. onViewCreated then picks the
 * title and unit texts by mode and writes the value into the input. Confirm reports the raw text
 * and mode but does not dismiss, so the listener decides when to close. Cancel, back and outside
 * taps do close it, and an instance recreated without a listener closes itself at once.
 */
package com.zensaza.traffic.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {

    private TextView cancelButton;
    private TextView confirmButton;
    private EditText numberInput;
    private TextView titleText;
    private TextView unitText;
    /**
     * Selects the texts in onViewCreated and is passed back unchanged in onConfirm. Codes other
     * than 1, 3 and 4 keep the layout's default title.
     */
    private int mode;
    /**
     * Prefilled as Java float text, so 5f appears as "5.0".
     */
    private float value = 0;
    private OnConfirmListener listener;
    private Context context;

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        numberInput = view.findViewById(R.id.et_traffic_num);
        titleText = view.findViewById(R.id.tv_dialog_title_text);
        unitText = view.findViewById(R.id.tv_unit);

        confirmButton.setOnClickListener(v -> {
            // Empty input shows a toast and keeps the dialog open without calling the listener.
            if (TextUtils.isEmpty(numberInput.getText().toString())) {
                ToastUtils.showSingleToast(context, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The text is passed unparsed, and the dialog stays visible afterwards. The listener
            // is non-null here because onViewCreated dismisses before binding when it is missing.
            listener.onConfirm(numberInput.getText().toString(), mode);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        cancelButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Must run before the view is created, because onViewCreated reads both values only once.
     */
    public void setInitialValue(int mode, float defaultValue) {
        this.mode = mode;
        this.value = defaultValue;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the permission dialog, back presses and outside taps dismiss this one.
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Bottom gravity combined with MATCH_PARENT width anchors the dialog across the bottom of
        // the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies full width with content height each time the dialog starts, once the window is
        // showing.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 被系统重建（如旋转屏幕）后，调用方给的回调和初始值已丢失，直接关闭
        if (listener == null) {
            dismiss();
            return;
        }
        bindViews(view);

        switch (mode) {
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 1:
                titleText.setText(StringDecoder.decode(""));
                // Only mode 1 changes the unit label; every other mode keeps the layout's unit.
                unitText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
        }

        StringDecoder.decode("");
        // Concatenation formats the float, so 12.5f becomes "12.5" and 0 becomes "0.0".
        String valueString = "" + value;
        // Stops the EditText from restoring saved text over this prefill when state is restored.
        numberInput.setSaveEnabled(false);
        numberInput.setText(valueString);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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

    /**
     * Receives the input text, which is never empty, together with the mode given to
     * setInitialValue.
     */
    public interface OnConfirmListener {
        void onConfirm(String num, int mode);
    }

}
