/*
 * Decides whether to show a splash ad and always ends by opening MainActivity. onCreate gives the
 * tool launch provider LaunchAdInvoker and calls checkInterval with a LaunchAdCallback holding
 * this activity; with no provider it goes straight to main. handleResult takes the yes/no answer:
 * on yes, an AdWorker is built into the layout's container and reloadAd loads it. A load shows the
 * ad, while a load failure, show failure or close opens main. openMain acts once per instance.
 */
package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.launch.R;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AppStateFlags;
import unnamed.ProviderRegistry;
import unnamed.ToolService;

/**
 * 开屏广告页：按间隔判断是否展示开屏，无论结果如何最后都进入主页
 */
public class LaunchAdActivity extends AppCompatActivity {

    /**
     * Kept as a field so the listener can show this same worker once loaded and onDestroy can
     * release it.
     */
    private AdWorker adWorker;
    /**
     * Set by the first openMain; every later call from an ad callback or handleResult returns
     * early.
     */
    private boolean mainOpened;

    static void onDeviceInfoCollected() {
        AppStateFlags.setSdkReady(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
        ToolService toolService = ProviderRegistry.getInstance().getProvider("/toollaunch/provider/ToolLaunchService");
        if (toolService == null) {
            handleResult(false);
            return;
        }
        toolService.launchWithCallback(getApplicationContext(), LaunchAdInvoker.INSTANCE);
        toolService.checkInterval(new LaunchAdCallback(this));
    }

    public void handleResult(Boolean showSplash) {
        if (isFinishing()) {
            return;
        }
        // Null counts as no; it is checked before unboxing, which would throw on null.
        if (showSplash == null || !showSplash) {
            openMain();
            return;
        }
        FrameLayout container = findViewById(R.id.launch_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // Of the four callbacks only onAdLoaded continues toward showing; the other three all end
        // in openMain.
        adWorker = new AdWorker(this, new SceneAdRequest(StringDecoder.decode("")), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // adWorker is null after onDestroy, so a load that lands late does not show on a
                // destroyed activity.
                if (adWorker != null) {
                    adWorker.showAd(LaunchAdActivity.this);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                openMain();
            }

            @Override
            public void onAdShowFailed() {
                openMain();
            }

            @Override
            public void onAdClosed() {
                openMain();
            }
        });
        // Loading starts only after the worker and its listener are fully wired.
        adWorker.reloadAd();
    }

    private void openMain() {
        // A failure followed by a close would otherwise start MainActivity twice.
        if (mainOpened) {
            return;
        }
        mainOpened = true;
        // Ad-ready is set on every path into main, whether an ad was shown or not.
        AppStateFlags.setAdReady(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // postShow runs on every destroy where a worker was made, before the reference is
            // dropped.
            adWorker.postShow();
            adWorker = null;
        }
    }
}
