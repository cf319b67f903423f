/*
 * Shows a bottom sheet with one number field whose title, and for one type also its unit, depend
 * on settingType. onViewCreated fills the field with currentValue. Confirm hands the typed text
 * and settingType to the TrafficValueListener given through setOnConfirmListener. If no listener
 * is present when the view is created, the dialog closes before binding anything. Cancel
 * dismisses, while confirm leaves the dialog open, and every click is reported to the analytics
 * tracker.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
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
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {
    /**
     * Selects the title and unit texts in onViewCreated and is passed back in onConfirm; values
     * other than 1, 3 and 4 keep the layout's default texts.
     */
    private int settingType;
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText trafficNumInput;
    private TextView titleText;
    private TextView unitText;
    private TrafficValueListener listener;
    /**
     * Initial number shown in the input field.
     */
    private float currentValue = 0;

    private void initViews(View view) {
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        trafficNumInput = view.findViewById(R.id.et_traffic_num);
        titleText = view.findViewById(R.id.tv_dialog_title_text);
        unitText = view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // TextUtils.isEmpty rejects only a zero-length value; spaces or non-numeric text
                // pass through.
                if (TextUtils.isEmpty(trafficNumInput.getText().toString())) {
                    ToastUtils2.showToastDefault(context, StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The text goes out unparsed together with settingType, so one listener can tell
                // which value was edited.
                listener.onConfirm(trafficNumInput.getText().toString(), settingType);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setOnConfirmListener(TrafficValueListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Cancelable, so a back press or outside touch also closes the dialog without calling the
        // listener.
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again in onStart, once the window is showing, so the sheet keeps full width and
        // wraps its content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 被系统重建（如旋转屏幕）后，调用方给的回调已丢失，直接关闭
        if (listener == null) {
            dismiss();
            return;
        }
        initViews(view);
        // Case 1 sets both title and unit; cases 3 and 4 set only the title, so the unit keeps its
        // layout text; no case handles 2.
        switch (settingType) {
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
        }
        String numStr = StringDecoder.decode("");
        numStr += currentValue;
        // With saved state off, the EditText does not restore its own earlier text over the value
        // written on the next line.
        trafficNumInput.setSaveEnabled(false);
        // Concatenating with an empty string uses Float.toString, so 3f shows as "3.0" and 12.5f
        // as "12.5", always with a decimal point.
        trafficNumInput.setText("" + currentValue);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * This and the following overrides call super and then forward the same event to the analytics
     * tracker.
     */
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

    public interface TrafficValueListener {
        void onConfirm(String value, int dataType);
    }
}
