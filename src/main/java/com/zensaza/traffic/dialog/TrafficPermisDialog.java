/*
 * Shows a centred prompt that cannot be cancelled and sends the user to a system settings screen
 * when an app-op check for this app is not allowed. isDeleteMode picks which of two background
 * images and bottom texts onViewCreated shows. The open button checks the op through
 * AppOpsManager, using the process uid and package name. It launches the settings intent only when
 * the mode is not MODE_ALLOWED, then dismisses either way. The close button only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficPermisDialog extends DialogFragment {

    //删除标识
    private boolean isDeleteMode;
    /**
     * Taken from the inflater in onCreateView; the open button uses it to get the AppOpsManager
     * service.
     */
    private Context context;
    private TextView openButton;
    private ImageView backgroundImage;
    private ImageView closeView;
    private TextView bottomText;

    /**
     * Binds the four views and both click handlers; it must run before showAppMode or
     * showDeleteMode, which write to these views.
     */
    private void initViews(View view) {
        backgroundImage = view.findViewById(R.id.iv_bg_img);
        openButton = view.findViewById(R.id.tv_to_open);
        closeView = view.findViewById(R.id.iv_close);
        bottomText = view.findViewById(R.id.tv_bottom_text);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                //当前是应用程序 且是Android4.4以上
                if (!isDeleteMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //判断是否已授权
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                    // checkOpNoThrow returns a mode instead of throwing; any mode other than
                    // MODE_ALLOWED, for example MODE_IGNORED or MODE_DEFAULT, counts as not
                    // granted here.
                    int mode = appOps.checkOpNoThrow(StringDecoder.decode(""), android.os.Process.myUid(), ContextUtil.getPackageName());
                    boolean granted = (mode == AppOpsManager.MODE_ALLOWED);
                    if (!granted) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        // Launched from this fragment with request code 10.
                        startActivityForResult(intent, 10);
                    }
                }
                // Reached whether or not the intent was started, and also in delete mode or below
                // KitKat, so one tap on the button always closes the prompt.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Both mode methods write to views set by initViews, so they only work after onViewCreated has
     * run.
     */
    public void showAppMode() {
        backgroundImage.setImageResource(R.drawable.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    public void showDeleteMode() {
        backgroundImage.setImageResource(R.drawable.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back presses and outside touches do nothing, leaving the open and
        // close buttons as the only ways out.
        setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the gravity is changed; no width is set, unlike the bottom sheets.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return view;
    }

    /**
     * Nothing is resized here, so the window keeps the layout set up in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // isDeleteMode is read at this point, so it has to be set before the view is created to
        // take effect.
        if (isDeleteMode) {
            showDeleteMode();
        } else {
            showAppMode();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * This and the following overrides call super and then forward the event to the analytics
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
}
