/*
 * Shows a centred permission prompt that cannot be cancelled, with a background image and bottom
 * text chosen by the deleted flag. The flag must be set with setDeleted before the view is
 * created, because onViewCreated binds the views and picks the variant once. When the flag is
 * false, the open button checks an app-op for this app's uid and package on API 19 and up. If the
 * op is not allowed, it opens a settings screen with request code 10, and in every case it then
 * dismisses the dialog. Lifecycle callbacks are also forwarded to the analytics helpers.
 */
package com.zensaza.traffic.weight;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

    private ImageView backgroundImage;
    private TextView openButton;
    private ImageView closeButton;
    private TextView bottomText;
    /**
     * Chooses the variant in onViewCreated, and when true it makes the open button only dismiss
     * the dialog.
     */
    private boolean deleted = false;
    /**
     * Taken from the inflater in onCreateView; the open button uses it to reach the system
     * service.
     */
    private Context context;
    private Activity activity;

    public TrafficPermisDialog() {
    }

    public TrafficPermisDialog(Activity activity) {
        this.activity = activity;
    }

    private void bindViews(View view) {
        backgroundImage = view.findViewById(R.id.iv_bg_img);
        openButton = view.findViewById(R.id.tv_to_open);
        closeButton = view.findViewById(R.id.iv_close);
        bottomText = view.findViewById(R.id.tv_bottom_text);

        openButton.setOnClickListener(v -> {
            if (!deleted) {
                // AppOpsManager exists only from API 19, so older versions go straight to dismiss.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager appOps = (AppOpsManager)
                            context.getSystemService(StringDecoder.decode(""));
                    int mode = appOps.checkOpNoThrow(StringDecoder.decode(""),
                            android.os.Process.myUid(), ContextUtil.getPackageName());
                    // Any mode other than MODE_ALLOWED counts as not granted, including ignored,
                    // errored or default.
                    boolean granted = mode == AppOpsManager.MODE_ALLOWED;
                    if (!granted) {
                        Intent settingsIntent = new Intent(StringDecoder.decode(""));
                        // Launched from the fragment with request code 10, and dismiss runs right
                        // after it is issued.
                        startActivityForResult(settingsIntent, 10);
                    }
                }
            }
            // Reached on every branch, so a granted op, the deleted variant or an old API level
            // all simply close the dialog.
            dismiss();
            // Reports the click to analytics after it has been handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        closeButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * This flag is read only in onViewCreated; after that point, call showAppPermission or
     * showDeletedPermission to switch the shown variant.
     */
    public void setDeleted(boolean del) {
        deleted = del;
    }

    /**
     * Both show methods need bindViews to have run, because the image and text views are null
     * before onViewCreated.
     */
    public void showAppPermission() {
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    public void showDeletedPermission() {
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        // A transparent window background lets the layout's own background show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        setCancelable(false);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        if (deleted) {
            showDeletedPermission();
        } else {
            showAppPermission();
        }
        // Notifies the analytics helper once the views are bound and the variant is shown.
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
}
