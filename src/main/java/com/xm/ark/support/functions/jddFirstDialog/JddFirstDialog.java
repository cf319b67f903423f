/*
 * Shows a full-screen activity with a rolling coin count, an hours-minutes-seconds countdown and a
 * banner ad. The static open() packs the coin count, duration and ad path into Intent extras.
 * onCreate reads them back, starts the countdown and then calls loadAd(). loadAd() builds a single
 * AdWorker whose listener shows the ad once it loads and toggles the ad container on failure or
 * close. adPath must be set in onCreate before loadAd() and onClick read it. onDestroy tears down
 * the worker and the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.LoginHelper;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own click listener for the close and "more" buttons, so onClick must branch on
 * the view id.
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    private static final String placeholderKey = StringDecoder.decode("");
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");

    private static final String adPositionId = StringDecoder.decode("");

    private TextView tipTextView;
    private LinearLayout adContainerLayout;
    private TickerView tickerView;
    private AdWorker adWorker;
    private CountDownTimer countDownTimer;
    /**
     * Set to the elapsed-realtime moment the countdown ends; it uses the monotonic clock, so
     * changing the wall clock does not move it.
     */
    private long endTimeMillis;
    private long durationMillis;

    private SceneAdPath adPath;

    /**
     * Ticks once per second and renders the remaining time into the tip text. It is started only
     * from onCreate, and only when the passed duration is positive.
     */
    private void startCountDown(long durationMillis) {
        endTimeMillis = SystemClock.elapsedRealtime() + durationMillis;
        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped, while minutes and seconds are reduced modulo 60. For
                // example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds; all three are passed to the format string.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                tipTextView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours, minute, second));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Ad listener callbacks may arrive off the main thread, and view visibility can only be
     * changed on it, so the change is always posted through runOnUiThread.
     */
    private void setAdContainerVisible(final int visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadAd() {
        // The null check keeps one worker per activity, so calling loadAd() again never starts a
        // second request.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner is rendered into the xmSceneAdContainer view, which must already exist in
            // the inflated layout.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

            // adPath has to be assigned before this point; onCreate does that before calling
            // loadAd().
            SceneAdRequest adRequest = new SceneAdRequest(adPositionId, adPath);

            adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdFailed(String errorMsg) {
                    String errorTip = StringDecoder.decode("");
                    String tip2 = StringDecoder.decode("") + errorMsg;
                    setAdContainerVisible(View.VISIBLE);
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdShowed() {
                    String errorTip = StringDecoder.decode("");
                    String tip2 = StringDecoder.decode("");

                }

                @Override
                public void onAdShowFailed() {
                    String errorTip = StringDecoder.decode("");
                    String tip2 = StringDecoder.decode("");
                    setAdContainerVisible(View.VISIBLE);

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClicked() {
                    String errorTip = StringDecoder.decode("");
                    String tip2 = StringDecoder.decode("");
                }

                @Override
                public void onAdClosed() {
                    String errorTip = StringDecoder.decode("");
                    String tip2 = StringDecoder.decode("");

                    setAdContainerVisible(View.VISIBLE);
                }

                // Showing is deferred until the load completes. The null check guards against a
                // callback arriving while the worker field is unset.
                @Override
                public void onAdLoaded() {
                    if (adWorker != null) {
                        adWorker.showAd(JddFirstDialog.this);
                        String adLoaded = StringDecoder.decode("");
                        String adLoadedSuccess = StringDecoder.decode("");
                    }
                }
            });
            // Starts the load that eventually leads to onAdLoaded or onAdFailed.
            adWorker.reloadAd();
        }
    }

    /**
     * A caller outside an activity can use this. A non-activity Context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void open(Context context, int coinNum, long durationMillis, SceneAdPath adPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, coinNum);
        intent.putExtra(USER_TIME, durationMillis);
        intent.putExtra(StringDecoder.decode(""), adPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The close button simply finishes the activity. The other button opens the launch page
        // described by a JSON payload.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                JSONObject jsonObject = new JSONObject();
                String detail = StringDecoder.decode("");
                String key4 = StringDecoder.decode("");
                jsonObject.put(detail, key4);

                // The nested object carries the entrance and source taken from adPath, so adPath
                // must not be null when this runs.
                JSONObject detailObj = new JSONObject();
                String keyPath = StringDecoder.decode("");

                detailObj.put(keyPath, adPath.getActivityEntrance());
                String keySource = StringDecoder.decode("");
                detailObj.put(keySource, adPath.getActivitySource());


                jsonObject.put(StringDecoder.decode(""), detailObj);
                AdSdkFacade.openLaunchPage(this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after either branch, so every click on these views is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);

        adContainerLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipTextView = findViewById(R.id.sceneadsdk_show_tip);

        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        TextView textView = findViewById(R.id.general_winning_unit1);
        RewardUnitUtils.replaceUnitInView(textView);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, which shows as "0" on the ticker.
            int coinNum = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(coinNum));

            // A duration of 0 or less, including a missing extra, skips the countdown, so the tip
            // text keeps its layout value.
            durationMillis = intent.getLongExtra(USER_TIME, 0);
            if (durationMillis > 0) {
                startCountDown(durationMillis);
            }
            // Without a passed path, an empty SceneAdPath is used, so later calls on adPath still
            // have an object.
            Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelable != null) {
                adPath = (SceneAdPath) parcelable;

            } else {
                adPath = new SceneAdPath();
            }

        } else {
            finish();
        }
        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // postShow is called only if the worker was created.
        if (adWorker != null) {
            adWorker.postShow();
        }
        // Cancelling stops pending ticks so onTick no longer writes into views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
