/*
 * Shows one test ad for the ad id handed to start, on a screen with a close button, a label with
 * the id, an ad container and a debug log view. start puts the id into the launch Intent, and
 * onCreate reads it back under the same key. onCreate then builds an AdWorker that renders into
 * the container and asks it for a load. When the listener reports a load, it shows the ad and
 * copies the worker's log text into the debug view; on a failure it copies only the log text.
 * onDestroy calls postShow on the worker and then drops it.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class FeedTestDialogActivity extends AppCompatActivity {

    private AdWorker adWorker;
    private TextView debugMessageView;

    public static void start(Context context, String adId) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        // The key written here and the one read in onCreate come from the same decode expression;
        // change both together, or onCreate gets null as the id.
        intent.putExtra(StringDecoder.decode(""), adId);
        context.startActivity(intent);
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);

        debugMessageView = (TextView)findViewById(R.id.debug_message);

        // The method reference sends clicks to onCloseClicked, where the tracking annotation
        // applies.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        TextView textView = (TextView) findViewById(R.id.test_ad_num);
        // A missing extra gives null here; the concatenation below then shows the text "null", and
        // null is also passed into the SceneAdRequest.
        String id = getIntent().getStringExtra(StringDecoder.decode(""));
        textView.setText(StringDecoder.decode("") + id);

        FrameLayout adContainer = (FrameLayout)this.findViewById(R.id.fl_ad_container);

        AdWorkerParams params = new AdWorkerParams();
        // The worker renders the ad into this container when showAd runs.
        params.setBannerContainer(adContainer);
        adWorker = new AdWorker(this, new SceneAdRequest(id), params, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The field is null once onDestroy has run, so a callback that arrives late does
                // not show an ad on a destroyed screen.
                if (adWorker != null) {
                    adWorker.showAd(FeedTestDialogActivity.this);
                    debugMessageView.setText(adWorker.getLogText());
                }
                if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    // On failure only the worker's log is shown, so the reason can be read in the
                    // debug view.
                    debugMessageView.setText(adWorker.getLogText());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("i am a java");
                }
            }
        });
        // The load is requested between the two tracking calls, in this order; its outcome reaches
        // onAdLoaded or onAdFailed above.
        adWorker.trackMPrepare();
        adWorker.reloadAd();
        adWorker.trackMGet();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // postShow runs before the field is cleared; clearing it makes the listener's null
            // checks skip any later callbacks.
            adWorker.postShow();
            adWorker = null;
        }
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // finish only schedules the close, so the click is still reported afterwards with the same
        // view.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
