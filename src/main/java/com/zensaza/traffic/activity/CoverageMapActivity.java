/*
 * Shows three coverage web pages, one per FiveGFragment, each given its own URL and switched by an
 * OperatorTablayout. Fragments are hidden and shown rather than replaced, so each one keeps its
 * loaded page while another tab is visible. mCurrentFragment records the visible one so the next
 * switch knows what to hide. onCreate creates the fragments before it registers the tab listener,
 * so selectFragment never receives a null fragment.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.LoginHelper;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringDecoder;

/**
 * 流量--查看覆盖的web页面
 */
public class CoverageMapActivity extends AppCompatActivity {
    FiveGFragment fragmentFirst;
    FiveGFragment fragmentSecond;
    FiveGFragment fragmentThird;

    /**
     * The fragment currently shown in the container; null until the first switchFragment call.
     */
    private Fragment mCurrentFragment = null;


    /**
     * Maps a tab position to a fragment: 0 gives the first, 1 the second, and any other value,
     * negatives included, gives the third.
     */
    private void selectFragment(int position) {
        Fragment targetFragment = null;
        switch (position) {
            case 0:
                targetFragment = fragmentFirst;
                break;
            case 1:
                targetFragment = fragmentSecond;
                break;
            default:
                targetFragment = fragmentThird;
                break;
        }
       switchFragment(targetFragment);


    }
    public static void start(Context context) {
        Intent intent = new Intent(context, CoverageMapActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hides the current fragment, then shows the target if it is already added or adds it to
     * webview_container on first use. Picking the tab that is already showing hides and reshows
     * the same fragment in one transaction.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.webview_container, targetFragment);
        }
        mCurrentFragment = targetFragment;
        transaction.commit();
    }


    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_map);

        LoginHelper.setStatusBar(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(
                view -> onBackClicked(view)
        );

        // commitNow finishes the removal before switchFragment commits its own transaction below.
        if (savedInstanceState != null) {
            // 被系统重建（如旋转屏幕）时，旧页面已被恢复进容器，先去掉，下面重新建立
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                transaction.remove(restored);
            }
            transaction.commitNow();
        }

        fragmentFirst = new FiveGFragment();
        fragmentSecond = new FiveGFragment();
        fragmentThird = new FiveGFragment();

        fragmentFirst.setUrl(StringDecoder.decode(""));
        fragmentSecond.setUrl(StringDecoder.decode(""));
        fragmentThird.setUrl(StringDecoder.decode(""));

        // The first page is shown directly, without going through the tab listener.
        switchFragment(fragmentFirst);

        OperatorTablayout tabLayout = findViewById(R.id.operator_tab);
        tabLayout.setOnTabChangeListener(this::selectFragment);

    }


}
