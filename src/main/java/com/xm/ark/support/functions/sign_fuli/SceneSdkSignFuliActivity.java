/*
 * Hosts the sign page full-screen. onCreate styles the status bar, inflates the layout and
 * resolves the ad path from the launching intent. It then places a SceneSdkSignFragment in the
 * container with that path and a start-from value. The action bar's back button finishes the
 * activity and reports the click to Sensors Data tracking.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

public class SceneSdkSignFuliActivity extends BaseActivity {
    private static final String title = StringDecoder.decode("");
    /**
     * Filled by loadAdPath and not null once it has run; initView reads it and hands it to the
     * fragment.
     */
    private SceneAdPath adPath;


    private void initView() {
        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        CommonActionBar actionbar = (CommonActionBar) findViewById(R.id.sign_fuli_actionbar);
        actionbar.setTitle(title);
        actionbar.setBackButtonOnClickListener(this::onBackClick);


        // commitNowAllowingStateLoss attaches the fragment synchronously and does not throw if the
        // activity state was already saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        // A null intent yields an empty start-from value instead of a lookup.
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        transaction.replace(R.id.sign_fuli_container, fragment);
        transaction.commitNowAllowingStateLoss();
    }

    private void loadAdPath() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable(StringDecoder.decode(""));
            if (parcelable instanceof SceneAdPath) {
                adPath = (SceneAdPath) parcelable;
            }
        }
        // Falls back to a new SceneAdPath when the extras are missing or the parcelable is not a
        // SceneAdPath. The activity source is then set in either case, overwriting any value the
        // incoming path carried.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        adPath.setActivitySource(StringDecoder.decode(""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        // loadAdPath must run before initView, because initView passes adPath to the fragment.
        // setContentView must come before both so the view lookups find their targets.
        loadAdPath();
        initView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        SceneSdkSignFuliActivity.this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
