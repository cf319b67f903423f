/*
 * Shows a bottom-anchored, full-width sheet where the user types a traffic number for one
 * installed app and confirms it. The caller sets the package bean with setApplicationPackage and
 * the callback with setListener before showing the dialog. onViewCreated then binds the views and
 * loads the app's icon with Glide and its label from the PackageManager. Confirm passes the raw
 * typed text and the same bean back through AppTrafficConfirmListener, while cancel only
 * dismisses. Each click and lifecycle change is also reported to the Sensors Data tracker.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

public class AppTrafficSetDialog extends DialogFragment {

    /**
     * Taken from the inflater in onCreateView and used for the toast, Glide and the
     * PackageManager, so it is only set once the view exists.
     */
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private ImageView appIconView;
    private EditText trafficNumInput;
    private AppTrafficConfirmListener listener;
    /**
     * Supplied by the caller and not written to any Bundle, so it is null after the system
     * recreates the fragment.
     */
    private ApplicationPackAgeBean applicationPackage;

    /**
     * Looks up the layout's views and wires both buttons; it must run before onViewCreated fills
     * the icon and title, because those writes use the fields set here.
     */
    private void initViews(View view) {
        appIconView = view.findViewById(R.id.iv_app_img);
        titleView = view.findViewById(R.id.tv_title_text);
        trafficNumInput = view.findViewById(R.id.et_traffic_num);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only a fully empty field is rejected; a value such as " " or "abc" is passed on
                // unchanged, so parsing and range checks fall to the listener.
                if (trafficNumInput.getText().toString().equals("")) {
                    ToastUtils2.showToastDefault(context, StringDecoder.decode(""));
                    // Tracked before the early return so rejected clicks are still recorded.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The dialog is not dismissed here, so it stays open after a valid confirm.
                listener.onConfirm(trafficNumInput.getText().toString(), applicationPackage);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setListener(AppTrafficConfirmListener listener) {
        this.listener = listener;
    }

    public void setApplicationPackage(ApplicationPackAgeBean applicationPackage) {
        this.applicationPackage = applicationPackage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_app_traffic_set, container, false);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width makes the dialog sit along the lower screen edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again in onStart, once the dialog window is showing, so it keeps full width and
        // content height instead of the default dialog size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 被系统重建（如旋转屏幕）后，调用方给的应用和回调已丢失，直接关闭
        if (applicationPackage == null) {
            dismiss();
            return;
        }
        // Runs only after the null check, so on a recreated fragment no click listeners are ever
        // bound.
        initViews(view);
        // loadIcon returns a Drawable, which Glide loads straight into the image view.
        Glide.with(context)
                .load(applicationPackage.getPackageInfo().applicationInfo.loadIcon(context.getPackageManager()))
                .into(appIconView);
        titleView.setText(applicationPackage.getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()));
        // Reports view creation to the tracker after the icon and title are set.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * This and the following overrides call super first and then forward the same lifecycle or
     * visibility event to the tracker.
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

    /**
     * Receives the typed text as a string and the bean that was given to setApplicationPackage.
     */
    public interface AppTrafficConfirmListener {
        void onConfirm(String trafficNumStr, ApplicationPackAgeBean applicationPackage);
    }
}
