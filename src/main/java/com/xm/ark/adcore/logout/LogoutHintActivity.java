/*
 * Shows a full-screen notice about account cancellation and lets the user either leave the app or
 * call the cancellation off. startLogoutHint is the entry point: on the UI thread it enables debug
 * logging, runs an optional hook class taken from the SDK scene params, and launches this
 * activity. initView then reads a pending flag and an execution time from shared preferences and
 * shows one of two panels, filling its text with that time. From the pending panel the user can
 * open a confirm panel, whose OK button fetches config and, on success, clears the cancellation
 * and closes the screen; both exit buttons end the app through exitApp.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.AppLaunchManager;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.DateFormatUtils;

//注销账号提醒
public class LogoutHintActivity extends BaseActivity {

    /**
     * The three panels live in one layout, and the handlers move between them by visibility alone,
     * so no new activity is started for each step.
     */
    private View logoutingView;
    private View logoutedView;
    private View cancelConfirmView;


    public static void startLogoutHint(Context context) {
        // All work, including the activity launch, is posted to the UI thread, so the method
        // returns before the screen appears.
        ThreadUtils.runInUIThread(() -> {
            setLogoutPending(context);


            try {
                // The scene params supply a class rather than an instance; it is created through
                // its no-argument constructor and run before the screen opens, and any failure,
                // including a missing class, is only printed, so the screen still opens.
                IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) AdSdkFacade.getSceneParams().getBeforeLogoutHint().newInstance();
                beforeLogoutHint.run();
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

            Intent intent = new Intent(context, LogoutHintActivity.class);
            // NEW_TASK is needed because context may be an application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        initView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Back is swallowed, so the user can leave only through one of the buttons.
     */
    @Override
    public void onBackPressed() {
        //do nothing
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void initView() {
        logoutingView = findViewById(R.id.view_logouting);
        logoutedView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView tvLogoutingTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLogoutedTitle = findViewById(R.id.tv_logouted_title);
        // The InfoClear style swaps in alternate titles, description and cancel button text; other
        // styles keep the layout's own text.
        if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            tvLogoutingTitle.setText(StringDecoder.decode(""));
            tvLogoutedTitle.setText(StringDecoder.decode(""));
            TextView tvCancelDesc = findViewById(R.id.tv_cancel_desc);
            tvCancelDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tvCancelDesc);
        }
        TextViewUtils.setTextMedium(tvLogoutingTitle);
        TextViewUtils.setTextMedium(tvLogoutedTitle);
        TextViewUtils.setTextMedium(findViewById(R.id.tv_cancel_confirm_title));
        //注销中
        findViewById(R.id.btn_logouting_exit).setOnClickListener(this::onExitClick);
        TextView btnLogoutingCancel = findViewById(R.id.btn_logouting_cancel);
        if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            btnLogoutingCancel.setText(StringDecoder.decode(""));
        }
        btnLogoutingCancel.setOnClickListener(this::onLogoutCancelClick);
        //取消确认
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(this::onCancelCancelClick);
        findViewById(R.id.btn_cancel_ok).setOnClickListener(this::onCancelOkClick);
        //退出
        findViewById(R.id.btn_logouted_exit).setOnClickListener(this::onLogoutedExitClick);

        // The pending flag decides which panel is shown first: true shows the in-progress panel
        // with the scheduled time, false shows the completed panel, and both format executeTime
        // with the same helper.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        boolean isPending = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        long executeTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        if (isPending) {
            logoutingView.setVisibility(View.VISIBLE);

            StringBuffer sbDescLogouting = new StringBuffer();
            sbDescLogouting.append(StringDecoder.decode(""));
            sbDescLogouting.append(DateFormatUtils.formatTime(executeTime, StringDecoder.decode("")));
            if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                sbDescLogouting.append(StringDecoder.decode(""));
                sbDescLogouting.append("\n");
                sbDescLogouting.append(StringDecoder.decode(""));
            } else {
                sbDescLogouting.append(StringDecoder.decode(""));
                sbDescLogouting.append("\n");
                sbDescLogouting.append(StringDecoder.decode(""));
            }
            TextView tvLogoutingDesc = findViewById(R.id.tv_logouting_desc);
            tvLogoutingDesc.setText(sbDescLogouting);
        } else {
            logoutedView.setVisibility(View.VISIBLE);

            StringBuffer sbDescLogouted = new StringBuffer();
            sbDescLogouted.append(StringDecoder.decode(""));
            sbDescLogouted.append(DateFormatUtils.formatTime(executeTime, StringDecoder.decode("")));
            if (AdSdkFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                sbDescLogouted.append(StringDecoder.decode(""));
            } else {
                sbDescLogouted.append(StringDecoder.decode(""));
            }
            TextView tvLogoutedDesc = findViewById(R.id.tv_logouted_desc);
            tvLogoutedDesc.setText(sbDescLogouted);
        }
    }

    @SensorsDataInstrumented
    private void onCancelCancelClick(View view) {
        // Returns from the confirm panel to the pending panel without touching any stored state.
        logoutingView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelOkClick(View view) {
        // Only this button reaches the network; the outcome of the request decides whether the
        // screen closes.
        requestLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExitClick(View view) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLogoutCancelClick(View view) {
        logoutingView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLogoutedExitClick(View view) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called by startLogoutHint before the launch, the body only turns on SDK debug logging and
     * stores nothing that initView reads.
     */
    public static void setLogoutPending(Context context) {
        AdSdkFacade.setDebugLogEnabled(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void requestLogout() {
        int i = 0;
        // The launch state is reset before the config request is sent, so it stays reset even if
        // the request fails.
        AppLaunchManager.getInstance().updateLaunchState(false, false);
        AdConfigManager.getInstance(this).fetchCommerceConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                int i = 0;
                // On success the cancellation record is cleared with a zero time, the screen
                // finishes, and handleAgreementResult is called with true, the opposite of what
                // exitApp passes.
                DeviceActivateManager.getInstance().updateCancelAccount(false, false, 0L);
                finish();
                DeviceActivateManager.getInstance().setAppStopped(false);
                DeviceActivateManager.getInstance().handleAgreementResult(true);
                for (; i < 10; i++) {}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown; the confirm panel stays up so the user can
                // retry or go back.
                Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (; i < 10; i++) {}
    }

    private void exitApp() {
        //走正常流程 退出
        DeviceActivateManager.getInstance().setAppStopped(false);
        DeviceActivateManager.getInstance().handleAgreementResult(false);

        ActivityUtils.finishAllActivities();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
