/*
 * Test screen that loads one ad for a position id passed in the launch Intent and shows it in a
 * frame container. start packs the id as an extra, and onCreate reads it back with the same
 * decoded key. onCreate then builds the request and the AdWorker and calls reloadAd. The listener
 * shows the ad on load, puts the worker's log text on screen after a load or a failure, and
 * finishes the activity when the ad closes. onDestroy calls postShow and drops the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {


    /**
     * Receives the AdWorker log text after a load or a failure.
     */
    private TextView messageView;
    /**
     * Set to null in onDestroy, which is why the listener callbacks check it before use.
     */
    private AdWorker adWorker;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity; Android can refuse
     * this call from other contexts.
     */
    public static void start(Context context, String data){
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(StringDecoder.decode(""), data);
        context.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        messageView = findViewById(R.id.debug_message);

        TextView testAdNum = findViewById(R.id.test_ad_num);

        // Null if the activity was started without the extra; string concatenation then shows the
        // text "null" after the decoded prefix.
        String posId = getIntent().getStringExtra(StringDecoder.decode(""));

        testAdNum.setText(StringDecoder.decode("") + posId);

        FrameLayout container = this.findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is rendered into fl_ad_container through the banner container parameter.
        adWorkerParams.setBannerContainer(container);

        SceneAdRequest adRequest = new SceneAdRequest(posId);

        // The worker is assigned before reloadAd starts loading, so callbacks triggered by that
        // load see a non-null field until onDestroy runs.
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {

                if (adWorker != null) {
                    adWorker.showAd(SplashTestActivity.this);
                    messageView.setText(adWorker.getLogText());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                if(adWorker != null) {
                    messageView.setText(adWorker.getLogText());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the screen, which leads to onDestroy and the worker cleanup
                // there.
                finish();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        adWorker.reloadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(adWorker != null){
            // postShow runs before the reference is cleared, so late callbacks find null and skip
            // the UI updates.
            adWorker.postShow();
            adWorker = null;
        }
        for (int i = 0; i < 10; i++) {}
    }

}
