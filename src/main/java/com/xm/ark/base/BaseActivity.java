/*
 * Base activity for the SDK's screens. It drops the title bar, keeps the font scale at 1.0, and
 * supplies a lazily created progress dialog through IDialogLoading. In test mode it lays a red tag
 * with the app name over the window on resume. A back route read from the starting intent changes
 * finish: that route is launched first and the real finish follows 500 ms later. mIsDestory, set
 * in onDestroy, stops dialogs from being shown after that.
 */
package com.xm.ark.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

    /**
     * Created on first need by showDialog or setDialogMessage, then dismissed and cleared in
     * onDestroy.
     */
    protected AlertDialog mDialog;
    /**
     * Route read from the start intent; when it is non-empty, finish launches it before closing.
     */
    protected String mBackRounte;
    /**
     * Set once the test tag is added, so later resumes do not add a second one.
     */
    protected boolean mIsInitTestTip = false;
    private boolean mIsDestory;

    @Override
    public Object getSystemService(String name) {
        // this service is taken from the application context instead of the activity
        if (name.equals(StringDecoder.decode(""))) {

            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void showDialog() {
        // A dialog shown on a window that is being torn down can throw, so nothing is shown once
        // destroy or finishing has begun.
        if (isDestory() || isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested right after super.onCreate, before any content view is set, because AppCompat
        // rejects window features after content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            mBackRounte = startIntent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Example: with route "x", the route is launched and cleared, and 500 ms later finish runs
        // again with an empty route, so super.finish closes the activity.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(this::finish, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; mIsInitTestTip limits it to one tag per activity.
        initTestTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected void setDialogMessage(String message) {
        // Creating the dialog here lets a message be set before the first showDialog.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(message);
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A font scale other than 1.0 is reset on the live Configuration, so text ignores the
        // user's system font size.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, displayMetrics);
        }
        return resources;
    }

    @SuppressLint("SetTextI18n")
    private void initTestTip() {
        if (ModuleService.getService(IModuleSceneAdService.class).isTest()
                && !mIsInitTestTip) {
            TextView view = new TextView(getApplicationContext());
            view.setBackgroundColor(Color.RED);
            view.setTextColor(Color.WHITE);
            view.setPadding(5, 5, 5, 5);
            view.setText(StringDecoder.decode("")
                    + AppUtils.getAppName(getApplicationContext(), getPackageName()));
            // Added to the decor view so the tag floats above any content layout, 50 px from the
            // top.
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 50;
            layoutParams.gravity = Gravity.LEFT;
            viewGroup.addView(view, layoutParams);
            // A tap removes the tag for good, since mIsInitTestTip stays true, and the click is
            // reported to Sensors Data.
            view.setOnClickListener(p -> {
                viewGroup.removeView(p);
                SensorsDataAutoTrackHelper.trackViewOnClick(p);
            });
            mIsInitTestTip = true;
        }
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

}
