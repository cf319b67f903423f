/*
 * Shows a full-screen stop notice whose title and HTML detail come from shared preferences, with
 * one button that closes all of the app's activities. DeviceActivateManager sets its stopped flag
 * and then calls start. onDestroy clears that flag again, so the flag stays true only while this
 * screen is alive.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

public class AppStopOperationActivity extends BaseActivity {
    private String titleText;
    private String detailContent;

    /**
     * The launch is posted to the UI thread, and FLAG_ACTIVITY_NEW_TASK is required because the
     * context can be the Application rather than an Activity, as DeviceActivateManager passes it.
     */
    public static void start(final Context context) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(context, AppStopOperationActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    // Back navigation is blocked on this screen.
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);

        // Exiting finishes every activity through ActivityUtils, then reports the click to the
        // Sensors analytics helper.
        findViewById(R.id.operation_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishAllActivities();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        // Title and detail are read from shared preferences rather than from Intent extras, so
        // start needs to put nothing into the Intent.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decode(""));
        titleText = sharePrefenceUtils.getString(StringDecoder.decode(""));
        detailContent = sharePrefenceUtils.getString(StringDecoder.decode(""));

        FakeBoldTextView titleView = findViewById(R.id.operation_title);
        titleView.setText(titleText);

        WebView detailView = findViewById(R.id.operation_detail);
        String content = detailContent;
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // The stored string is loaded as inline data with a null base URL and a null history URL,
        // so the WebView renders the text itself and has no origin for relative links.
        detailView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
        // Reports the same load to the Sensors analytics helper with identical arguments.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(detailView, null, content, mimeType, encoding, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag before super.onDestroy makes isAppStopped report false as soon as this
        // screen goes away, whether through the exit button or otherwise.
        DeviceActivateManager.getInstance().setAppStopped(false);
        super.onDestroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
