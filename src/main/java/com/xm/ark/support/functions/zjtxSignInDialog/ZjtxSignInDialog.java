/*
 * Shows a sign-in reward dialog as an Activity. It reads a ZjtxSignInDialogBean from the launching
 * intent and fills in the reward ticker, the day-progress dots and the gift image. It then starts
 * up to three AdWorker instances: a rewarded "double" ad, a banner, and an interstitial used when
 * closing. It also starts a countdown that gates the close button. Ad callbacks, button clicks and
 * two EventBus events (ZjtxSignInDataEvent and ZjtxSignInShowAdEvent, both handled on the main
 * thread) move the dialog through doubling the reward and closing. The activity registers with
 * EventBus in onCreate, unregisters in onDestroy, and swallows the back key, so those paths are
 * the only ways out.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * 签到弹窗Activity
 *
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedTag = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");

    public static final String TYPE = StringDecoder.decode("");

    /**
     * Intent extra keys read by readIntentData: CONFIG_STRING holds the bean as JSON text,
     * CONFIG_JSON_OBJECT holds it as a Serializable, and the string key is checked first.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Ad placement ids passed to buildAdRequest for the rewarded double ad, the banner and the
     * close interstitial, in that order.
     */
    private static final String doubleAdPlacement = StringDecoder.decode("");

    private static final String bannerAdPlacement = StringDecoder.decode("");

    private static final String interstitialAdPlacement = StringDecoder.decode("");

    /**
     * Holds this activity itself (set in onCreate); the double-ad and event callbacks cast it to
     * BaseActivity to show or hide a loading dialog.
     */
    private Context appContext;
    private RelativeLayout contentLayout;
    private TickerView tickerView;
    private ImageView headImage;
    private TextView doubleButtonView;
    private View winningAnimView;
    private Button moreButton;
    private LinearLayout adLayout;

    /**
     * Stays null when the intent carries neither config extra; refreshDialogContent then finishes
     * and onCreate returns before any ad, timer or stats work, which all read this bean.
     */
    private ZjtxSignInDialogBean signInBean;
    /**
     * Never null after readIntentData, because a default SceneAdPath replaces a missing extra;
     * every ad request built here carries it.
     */
    private SceneAdPath adPath;

    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    /**
     * The interstitial shown when the user closes the dialog; its close or show-failure callback
     * is what finally finishes the activity.
     */
    private AdWorker closeAdWorker;

    /**
     * Set true only by the double ad's onAdLoaded; until then a tap on the double button shows a
     * "no ad" toast instead of an ad.
     */
    private boolean doubleAdReady;
    /**
     * Chooses the close path in onClick: when true the controller is asked about the close ad,
     * otherwise the activity finishes at once.
     */
    private boolean interstitialAdLoaded;

    //签到次数对应的 idx
    private int[] signPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * The timer runs its task on its own background thread, so every button update is posted
     * through uiHandler to the main thread.
     */
    private Timer countdownTimer;
    private Handler uiHandler;
    /**
     * Starts at 4 and the first tick fires immediately, so the button reads 3, 2, 1 and then the
     * final text at about 3 s; onClick ignores the close button until this reaches 0.
     */
    private int countdownSeconds = 4;


    /**
     * Builds the banner worker only once, rendering into xmSceneAdContainer. On load it shows the
     * ad and runs the background entrance animation. On close, load failure or show failure it
     * hides the whole ad area with setAdLayoutVisible(0). reloadAd starts the request.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPlacement), params, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    // Banner clicks are reported through the same reward event map as the button
                    // clicks.
                    trackRewardEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    for (int i = 0; i < 10; i++) {
                    }

                }

                @Override
                public void onAdFailed(String errorMessage) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + errorMessage;
                    setAdLayoutVisible(0);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        // Shows the banner into its container and then animates the ad background
                        // in; both require the worker created above.
                        bannerAdWorker.showAd(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    for (int i = 0; i < 10; i++) {
                    }

                }

                //广告展示失败
                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    setAdLayoutVisible(0);
                    for (int i = 0; i < 10; i++) {
                    }

                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            bannerAdWorker.reloadAd();
        }
    }

    /**
     * A type of 0 makes the ad area GONE and any other value makes it VISIBLE. The change is
     * posted with runOnUiThread so it runs on the main thread whatever thread the ad callback
     * arrives on.
     */
    private void setAdLayoutVisible(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Slides winningAnimView vertically from one parent height above its place to one parent
     * height below over 1200 ms, with no horizontal movement; fillAfter leaves it at the end
     * position instead of snapping back.
     */
    private void playTranslateAnimation() {
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
        );
        translate.setDuration(1200);
        translate.setFillAfter(true);
        winningAnimView.startAnimation(translate);
    }

    /**
     * Builds the close interstitial without view params and starts loading it immediately. Loading
     * only sets interstitialAdLoaded; the ad is shown later by showCloseAdEvent. Both onAdClosed
     * and onAdShowFailed call finish, so the dialog ends whether or not the interstitial displays.
     */
    private void loadInterstitialAd() {
        closeAdWorker = new AdWorker(this, buildAdRequest(interstitialAdPlacement), null, new AdEventListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                finish();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorMessage;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // Read by onClick to decide whether closing should go through the controller's
                // close-ad request.
                interstitialAdLoaded = true;

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            //广告展示失败
            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                finish();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            //插屏展示
            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        closeAdWorker.reloadAd();
    }


    /**
     * Sends a statistics JSON through QzxSignInDialogController. The JSON always has one fixed
     * pair, plus a second pair when type equals one particular value. Any exception from building
     * or sending it, including one from a null type, is swallowed so reporting cannot interrupt
     * the dialog.
     */
    private void reportSignInStatistics(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (type.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(appContext).requestQzxStatistics(type, jsonObject);
        } catch (Exception e) {
            //do nothings..
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Creates a fresh Timer and a Handler bound to the calling thread's looper; it is called from
     * onCreate, so posted runnables run on the main thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread, then read inside the posted runnable on the
                // main thread.
                countdownSeconds--;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // When the count reaches 0 the button gets its final text and the timer
                        // stops. If another tick already ran, the value can be below 0, which the
                        // <= test still covers.
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        // No initial delay and a period of 1000 ms, which gives the 3, 2, 1, done sequence
        // described at countdownSeconds.
        countdownTimer.schedule(task, 0, 1000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports one event whose map holds the given type, the reward as a string, the coin source
     * and the source title. It reads signInBean directly, so it needs the bean loaded; its callers
     * run only after onCreate's null check passed.
     */
    private void trackRewardEvent(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        map.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        map.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Loads the bean from JSON text if that extra exists, otherwise from the Serializable extra.
     * If neither exists it shows a long toast and leaves the bean null. The ad path comes from a
     * Parcelable extra or falls back to a new SceneAdPath.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        Parcelable adPathData = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathData != null) {
            this.adPath = (SceneAdPath) adPathData;
        } else {
            this.adPath = new SceneAdPath();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Fills every view from the bean and finishes immediately when the bean is null. Views must
     * already be bound (onCreate does this first), because each step writes into fields or calls
     * findViewById.
     */
    private void refreshDialogContent() {
        ZjtxSignInDialogBean data = signInBean;
        if (data == null) {
            finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        String reward = String.valueOf(data.getReward());
        // The ticker is first given a placeholder, made by formatting 0 with a pattern built
        // around reward's length (3 for a reward of 150), passing false. It then receives the real
        // reward, so it moves from the placeholder to the value.
        tickerView.setText(String.format(StringDecoder.decode("") + reward.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(reward);

        // Uses the bean's own unit text when present; otherwise RewardUnitUtils fills the unit
        // into this view.
        TextView rewardUnitView = (TextView) findViewById(R.id.general_winning_unit1);
        if (signInBean.getRewardUnit() != null) {
            rewardUnitView.setText(signInBean.getRewardUnit());
        } else {
            RewardUnitUtils.replaceUnitInView(rewardUnitView);
        }

        // 判断翻倍时显示不同的头部样式
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }
        // Days 1 to 6 show the cumulative sign-in text; day 7 hides that text and the ticker row
        // and shows the two seven-day texts instead.
        if (signInBean.getSignDay() != 7) {
            // 累计签到
            TextView sceneadsdk_signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spanSigninTxt = new SpannableString(
                    String.format(StringDecoder.decode(""),
                            signInBean.getSignDay(),
                            7,
                            signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
            // The colour spans use fixed character offsets (2–3, 8–9, and 10 onward), so they only
            // line up while the formatted text keeps that layout; a two-digit day or a changed
            // format string would shift the colours.
            spanSigninTxt.setSpan(color1, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanSigninTxt.setSpan(color2, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The third span covers the rmb text itself: for an rmb of "0.5" it spans 10 to 13.
            // When rmb is null a default string is formatted in and no span is added.
            if (signInBean.getRmb() != null) {
                spanSigninTxt.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                        10,
                        10 + signInBean.getRmb().length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            sceneadsdk_signInTxt.setText(spanSigninTxt);
        } else {
            // 连环签
            findViewById(R.id.sceneadsdk_signInTxt).setVisibility(View.GONE);
            findViewById(R.id.sceneadsdk_signIn7Txt).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneadsdk_signIn7subTxt).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        }

        // Only dots 1–6 are handled here, and signPointIds[0] is a 0 placeholder so the index
        // equals the day. For signDay 3, dots 1–3 get the lit background and colour and dots 4–6
        // the dim ones. Dot 7 is an ImageView handled below.
        for (int i = 1; i <= 6; i++) {
            TextView item = (TextView) findViewById(signPointIds[i]);
            item.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                item.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                item.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                item.setTextColor(Color.parseColor(StringDecoder.decode("")));
                item.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        // When a red-pack URL is given, the image loads asynchronously into the seventh point via
        // setImageBitmap. Otherwise its background is the opened gift on day 7 and the closed gift
        // on any other day.
        final ImageView giftView = (ImageView) findViewById(R.id.sign_point7);
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftView != null) {
                        giftView.setImageBitmap(loadedImage);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            // 签到七天
            if (signInBean.getSignDay() == 7) {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                giftView.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        playTranslateAnimation();

        // The window name, when non-empty, is reported once as a single exposure event each time
        // the dialog content is filled.
        if (!TextUtils.isEmpty(data.getWindowName())) {
            StatsReporter.getInstance(getApplicationContext()).reportSingle(data.getWindowName());
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Every ad request built here gets the same adPath taken from the intent or the default one.
     */
    private SceneAdRequest buildAdRequest(String adId) {
        SceneAdRequest request = new SceneAdRequest(adId);
        request.setAdPath(adPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * Does nothing unless the bean allows doubling. In that case doubleAdReady stays false and
     * updateDoubleButton is never called, so the double button keeps its layout visibility. The
     * worker is built only once.
     */
    private void loadDoubleAd() {
        if (!signInBean.showDouble()) {
            return;
        }

        if (doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPlacement), null,
                    new AdEventListener() {

                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                            }

                        }

                        @Override
                        public void onAdFailed(String errorMessage) {
                            StringDecoder.decode("");
                            String message = StringDecoder.decode("") + errorMessage;
                            for (int i = 0; i < 10; i++) {
                            }

                        }

                        @Override
                        public void onAdLoaded() {
                            // Marks the ad as ready and shows the double button so the user can
                            // request it.
                            doubleAdReady = true;
                            updateDoubleButton(1);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }

                        }

                        @Override
                        public void onAdShowFailed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                            }

                        }

                        @Override
                        public void onAdShowed() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        // After the rewarded video pays out, the button is hidden so doubling
                        // can't be requested twice. A loading dialog is shown and postDouble is
                        // sent; handleEvent hides the dialog again.
                        @Override
                        public void onRewardFinish() {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            updateDoubleButton(0);
                            ((BaseActivity) appContext).showDialog();
                            ZjtxSignInDialogController.getIns(appContext).postDouble();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoFinish() {
                            for (int i = 0; i < 10; i++) {
                            }

                        }
                    });
            doubleAdWorker.reloadAd();
        }
    }

    /**
     * A type of 0 hides the button (GONE) and any other value shows it; the text is reset on every
     * call either way.
     */
    private void updateDoubleButton(int type) {
        doubleButtonView.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        doubleButtonView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes 0, 0 to overridePendingTransition so the dialog closes without a transition
     * animation; every close path here goes through this override.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * For what 1, hides the loading dialog, shows twice the bean's reward (50 becomes 100) and
     * changes the close button text. For what 2, only hides the dialog. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        switch (event.getWhat()) {
            case 1:
                ((BaseActivity) appContext).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) appContext).hideDialog();
                break;
            default:
                //do nothings..
                break;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The close button does nothing until the countdown reaches 0. After that it either asks the
     * controller about the close ad (when the interstitial has loaded) or finishes, and it reports
     * statistics in both cases. The double button always reports the click, then shows the ad only
     * if it is ready and the worker exists, otherwise a toast.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        if (view.getId() == R.id.sceneAdSd_more_btn) {

            if (countdownSeconds <= 0) {
                if (interstitialAdLoaded) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportSignInStatistics(StringDecoder.decode(""));
                trackRewardEvent(StringDecoder.decode(""));
            }

        } else if (view.getId() == R.id.sceneAdSd_double_btn) {

            trackRewardEvent(StringDecoder.decode(""));
            StatsReporter.getInstance(this).reportIfValid(signInBean.getFromTitle(), StringDecoder.decode(""), "");

            if (doubleAdReady) {//双倍广告已经加载好
                if (doubleAdWorker != null) {
                    doubleAdWorker.showAd(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {//双倍广告还没加载好
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
    // Every click, handled or not, is passed to the analytics auto-track helper.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Binds views before reading the intent because refreshDialogContent writes into them. If the
     * bean is missing, the method returns after refresh has called finish: no ads, timer or stats
     * are started, and onDestroy's null checks cover the fields left unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);

        doubleAdReady = false;
        interstitialAdLoaded = false;
        appContext = this;

        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface type = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(type);
        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);

        doubleButtonView = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButtonView.setOnClickListener(this);

        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);

        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registered before any ad loads so events from the controller are not missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        readIntentData();
        refreshDialogContent();
        if (signInBean == null) {
            return;
        }
        loadDoubleAd();
        loadBannerAd();
        loadInterstitialAd();
        startCountdown();
        reportSignInStatistics(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Calls postShow on the double and banner workers, stops the countdown if it was started, and
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.postShow();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.postShow();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The back key is consumed without calling super, so it never closes the dialog; every other
     * key gets default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            default:
                boolean result = super.onKeyDown(keyCode, event);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
        }
    }


    /**
     * 广告背景进入动画
     */
    public void openFlowAdAnimation() {
        // Reveals the ad background view and plays its entrance animation; it is called right
        // after the banner is shown.
        View bg_img = findViewById(R.id.sceneAdSd_ad_bg);
        bg_img.setVisibility(View.VISIBLE);
        bg_img.startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * For what 2, finishes. For what 1 with isShow equal to 1 and an existing worker, shows the
     * interstitial and makes the content INVISIBLE, and the interstitial's close or show-failure
     * callback later finishes the activity. Any other what-1 case finishes at once, and unknown
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//要更新UI，不能在子线程中
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        switch (event.getWhat()) {
            case 2:
                finish();
                break;
            case 1:
                if (event.getData().getIsShow() == 1) {
                    if (closeAdWorker != null) {
                        closeAdWorker.showAd(this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        for (int i = 0; i < 10; i++) {
        }

    }

}
