/*
 * Shows a sign-in reward popup as an activity. It reads a SignInDialogBean and an ad path from the
 * launching Intent, then shows the reward and one of two panels: a three-day streak panel when the
 * streak count is 1 to 3, otherwise a seven-day progress panel. It also loads ad workers for the
 * double reward, the banner, the close ad and the three-day video. Clicks and EventBus events
 * drive the rest, through SignInDialogController requests whose answers come back as
 * SignInDataEvent, SignInShowAdEvent or SignInJddDataEvent. Ready flags set by the ad callbacks
 * decide which ads a click may show, and onCreate must look up views and parse the Intent before
 * anything reads those fields.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadCallback;

/**
 * 签到弹窗
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    private static final String logTag = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * 配置参数，序列化对象
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * 配置参数，json字符串
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    private TickerView tickerView;
    private RelativeLayout contentLayout;
    private ImageView headImage;
    private TextView doubleBtn;
    private TextView videoAdBtn;
    private Button moreBtn;
    private View animImg;
    private LinearLayout adLayout;
    /**
     * Created by startCountdown; cancelled when the countdown reaches zero or in onDestroy.
     */
    private Timer timer;
    /**
     * Created in startCountdown on the main thread, so ticks from the Timer's background thread
     * can post their text updates back to the UI thread.
     */
    private Handler handler;
    /**
     * Seconds left before the more button may close the dialog. It stays 0 when startCountdown
     * never runs, as in the three-day panel, so the button works at once there. It is written on
     * the Timer thread and read on the UI thread.
     */
    private int countdown = 0;
    /**
     * Stays null when the Intent carries neither config extra; showRewardInfo then finishes the
     * activity.
     */
    private SignInDialogBean dialogBean;

    /**
     * Index 0 is a placeholder so index i matches day i. showSignDays reads only indices 1 to 6;
     * day 7 is looked up directly as the gift image.
     */
    private int[] pointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3,
            R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};

    /**
     * Only the first two three-day markers are TextViews; the third day is the ImageView handled
     * separately in showThreeDaySignIn.
     */
    private int[] countPointIds = new int[]{R.id.tv_sign_3count_point1, R.id.tv_sign_3count_point2};

    /**
     * Three-day streak count parsed from the bean. Values 1 to 3 switch the dialog into three-day
     * mode; anything else, including 0 after a parse failure, means the seven-day panel.
     */
    private int signCount = 0;

    /**
     * Attached to every ad request by buildAdRequest; parseIntentData makes sure it is never null.
     */
    private SceneAdPath adPath;
    private AdWorker doubleAdWorker;

    // 双倍奖励广告
    private static final String doubleAdSlot = StringDecoder.decode("");
    // 签到后banner广告
    private static final String bannerAdSlot = StringDecoder.decode("");
    // 弹窗关闭广告
    private static final String closeAdSlot = StringDecoder.decode("");
    // 连续三天签到广告
    private static final String threeDayAdSlot = StringDecoder.decode("");

    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker threeDayAdWorker;

    // 双倍激励广告是否加载成功
    private boolean doubleAdReady;
    // 关闭弹窗广告是否准备好
    private boolean closeAdLoaded;
    // 三天签到广告是否加载准备好
    private boolean videoAdLoaded;

    /**
     * Set to this in onCreate. The BaseActivity casts and controller lookups in the callbacks rely
     * on it being assigned before any ad or event callback runs.
     */
    private Context context;

    /**
     * 初始化双倍广告
     */
    private void initDoubleAdWorker() {
        // Three-day mode offers no double reward, so no double ad is requested there.
        if (isThreeCountSigned()) {
            return;
        }

        // 如果没有双倍,不加载双倍广告
        if (doubleAdWorker == null && dialogBean != null && dialogBean.showDouble()) {
            // The null check keeps a repeat call from replacing a worker that is already loading;
            // a worker is created only when the bean allows doubling.
            doubleAdWorker = new AdWorker(SignInDialog.this, buildAdRequest(doubleAdSlot),
                    null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // Read in onClick: the double button plays the ad only once this is true.
                    doubleAdReady = true;
                    // 双倍广告加载完成后显示双倍按钮
                    updateDoubleButton(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onRewardFinish() {
                    // 双倍广告播放完成后隐藏双倍按钮
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Hides the button so the double reward cannot be requested twice. It then
                    // shows the progress dialog, which handleEvent hides when SignInDataEvent 1 or
                    // 2 arrives.
                    updateDoubleButton(0);
                    // 展示加载框并请求双倍奖励
                    ((BaseActivity)context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                }
            });
            // Starts loading; the double button appears only when onAdLoaded fires.
            doubleAdWorker.reloadAd();
        }
    }

    /**
     * 红包播放动画
     */
    private void playRewardAnim() {
        // Slides the view from one parent height above to one parent height below its start over
        // 1.2 s. fillAfter keeps it at the end position instead of snapping back.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        animImg.startAnimation(animation);
    }

    /**
     * 上报签到弹窗统计
     *
     * @param tag 统计事件
     */
    private void reportQzxStatistics(String tag) {
        // Sends the tag with a JSON payload through QzxSignInDialogController. Any failure,
        // including a JSON error or a null tag, is swallowed so statistics never interrupt the
        // dialog.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // One tag value adds a second field to the payload.
            if (tag.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(tag, jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * 加载关闭弹窗时的广告
     */
    private void loadCloseAd() {
        // At most one close-ad worker exists per activity.
        if (closeAdWorker != null) {
            return;
        }
        closeAdWorker = new AdWorker(SignInDialog.this, buildAdRequest(closeAdSlot), null, new AdEventListener() {
            // A closed close-ad ends the dialog. So does a failed show, so the user is never left
            // on the content that showCloseAdEvent made invisible.
            @Override
            public void onAdClosed() {
                // 关闭弹窗广告，则直接关闭签到弹窗
                finish();
            }

            @Override
            public void onAdLoaded() {
                // Gates both close paths in onClick: only when this is true is the controller
                // asked through hasShowCloseAd.
                closeAdLoaded = true;
            }

            @Override
            public void onAdShowFailed() {
                // 关闭弹窗广告展示失败，也直接关闭签到弹窗
                finish();
            }
        });
        closeAdWorker.reloadAd();
    }

    /**
     * 展示获取金币信息
     */
    private void showRewardInfo() {
        // Without a bean there is nothing to show, so the activity finishes. onCreate still runs
        // the later steps after this returns, and each of them must cope with a null bean.
        if (dialogBean == null) {
            finish();
            return;
        }

        String winPoint = String.valueOf(dialogBean.getReward());
        // First sets the ticker, without animation, to 0 passed through a format built with the
        // reward's digit count (3 for a reward of 150). It then sets the real value, so the
        // TickerView animates from that starting text.
        tickerView.setText(String.format(StringDecoder.decode("") + winPoint.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(winPoint);

        // 收益单位，例如 金币、积分
        TextView textView = (TextView) findViewById(R.id.general_winning_unit1);
        // The bean's own unit wins; otherwise RewardUnitUtils fills in the unit.
        if (dialogBean.getRewardUnit() != null) {
            textView.setText(dialogBean.getRewardUnit());
        } else {
            RewardUnitUtils.replaceUnitInView(textView);
        }

        // Uses the same 1-to-3 range as isThreeCountSigned to pick the three-day panel. Otherwise
        // it shows the seven-day panel, which also starts the close countdown.
        if (signCount > 0 && signCount <= 3) {
            showThreeDaySignIn();
        } else {
            showSignDays();
        }
        playRewardAnim();
        // Window exposure is reported only when the bean names a window.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatsReporter.getInstance(getApplicationContext()).reportSingle(dialogBean.getWindowName());
        }
    }

    /**
     * 连续三天签到
     */
    private void showThreeDaySignIn() {
        // Reports the three-day exposure with an empty second value.
        reportThreeDaySign(StringDecoder.decode(""), "");
        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
        // The success title is shown only on the third day; days 1 and 2 get the plain title.
        headImage.setImageResource(signCount == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);
        videoAdBtn.setVisibility(View.VISIBLE);
        String rewardUnit;
        // The unit for the video button text comes from the SDK scene params. It falls back to a
        // default when the params or the unit are missing.
        if (AdSdkFacade.getSceneParams() != null) {
            rewardUnit = AdSdkFacade.getSceneParams().getRewardUnit();
        } else {
            rewardUnit = StringDecoder.decode("");
        }
        videoAdBtn.setText(String.format(StringDecoder.decode(""), TextUtils.isEmpty(rewardUnit) ? StringDecoder.decode("") : rewardUnit));
        TextView signText = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        // Day 3 completes the streak. The more button gets new text, and the top close button is
        // revealed and wired to onClick, because on that day the more button launches instead of
        // closing.
        if (signCount == 3) {
            signText.setText(Html.fromHtml(StringDecoder.decode("")));
            moreBtn.setText(StringDecoder.decode(""));
            View closeBtn = findViewById(R.id.iv_dialog_close_btn);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(this);
        } else {
            // Days 1 and 2 put the count into the message and use a smaller 13sp text.
            String result = String.format(StringDecoder.decode(""), signCount);
            signText.setTextSize(13);
            signText.setText(Html.fromHtml(result));
        }
        // Marks day i+1 as done once signCount reaches it: signCount 2 lights both markers,
        // signCount 1 only the first. Colour parse failures are caught, so a bad colour only skips
        // that marker's styling.
        for (int i = 0; i < countPointIds.length; i++) {
            TextView point = (TextView) findViewById(countPointIds[i]);
            point.setText(String.valueOf(i + 1));
            try {
                if (signCount >= i + 1) {
                    point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageView point3 = (ImageView) findViewById(R.id.iv_sign_3day_point3);
        // The third-day image switches to its other drawable once the streak is complete.
        point3.setBackgroundResource(signCount == 3 ? R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        // Pulses the image between 90% and 120% around its centre, 300 ms each way, forever.
        // setAnimation attaches it to run when the view is drawn rather than starting it now.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        point3.setAnimation(scaleAnimation);
    }

    /**
     * Every ad slot goes through here, so all requests carry the same adPath.
     */
    private SceneAdRequest buildAdRequest(String adSlot) {
        SceneAdRequest adRequest = new SceneAdRequest(adSlot);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * 0 hides the double button and any other value shows it. In three-day mode the call is
     * ignored and the button is left as it is.
     */
    private void updateDoubleButton(int showAnim) {
        if (isThreeCountSigned()) {
            return;
        }
        // 根据广告是否可用显示双倍按钮
        doubleBtn.setVisibility(showAnim == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));
    }

    /**
     * Prefers the JSON string extra over the serialized bean. If neither is present, a toast is
     * shown and dialogBean stays null.
     */
    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // A missing ad path falls back to an empty SceneAdPath, so buildAdRequest never gets null.
        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelable != null) {
            adPath = (SceneAdPath) parcelable;
        } else {
            adPath = new SceneAdPath();
        }

        // Any failure, such as a null bean or a non-numeric count, leaves signCount at 0 and so
        // selects seven-day mode.
        try {
            signCount = Integer.valueOf(dialogBean.getSign3WithCount());
        } catch (Exception ignored) {
        }
    }

    private void showSignDays() {
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        // The title reflects whether doubling is offered.
        if (dialogBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }

        TextView signText = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        SpannableString result;
        // For days other than 7, the format gets the day, the total 7 and an optional money
        // phrase. Spans then colour fixed ranges [2,3) and [8,9), so the offsets depend on where
        // the format text places those values.
        if (dialogBean.getSignDay() != 7) {
            ForegroundColorSpan dayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan totalColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            result = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""),
                    dialogBean.getSignDay(), 7,
                    (dialogBean.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + dialogBean.getRmb() + StringDecoder.decode(""))));
            result.setSpan(dayColor, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            result.setSpan(totalColor, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (dialogBean.getRmb() != null) {
                ForegroundColorSpan moneyColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The money colour starts at offset 11 and covers the rmb text; for example, rmb
                // "5.5" colours [11,14).
                result.setSpan(moneyColor, 11, 11 + dialogBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signText.setText(result);
        } else {
            ForegroundColorSpan dayColor = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // Day 7 uses a message with only the total, coloured at [5,6).
            result = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), 7));
            result.setSpan(dayColor, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signText.setText(result);
        }

        // Day i lights up when the sign day is at least i. For example, sign day 4 lights days 1
        // to 4 and leaves 5 and 6 dim.
        for (int i = 1; i <= 6; i++) {
            TextView point = (TextView) findViewById(pointIds[i]);
            point.setText(String.valueOf(i));
            if (dialogBean.getSignDay() >= i) {
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }

        final ImageView giftImage = (ImageView) findViewById(R.id.sign_point7);

        // A remote reward image replaces the day-7 gift once it loads. Without one, the open-gift
        // drawable is used only on day 7.
        if (dialogBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(dialogBean.getRedPackUrl(), new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftImage != null) {
                        giftImage.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (dialogBean.getSignDay() == 7) {
                giftImage.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                giftImage.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }

        // Only the seven-day path starts the countdown, so in three-day mode countdown stays 0.
        startCountdown();
    }

    /**
     * Three-day mode test shared by the double-ad setup, button updates and the double-reward
     * event handler.
     */
    private boolean isThreeCountSigned() {
        return signCount > 0 && signCount <= 3;
    }

    /**
     * 加载三日签到广告
     */
    private void loadThreeDayAd() {
        // At most one three-day worker exists; its load sets videoAdLoaded, which gates the video
        // button.
        if (threeDayAdWorker != null) {
            return;
        }
        threeDayAdWorker = new AdWorker(this, buildAdRequest(threeDayAdSlot), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                videoAdLoaded = true;
            }

            @Override
            public void onRewardFinish() {
                // The button is hidden on the UI thread, and the award request is posted at once.
                // Its answer arrives as a SignInJddDataEvent in showJddAward.
                runOnUiThread(() -> giftHidden());
                SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
            }

            private void giftHidden() {
                // 签到后直接隐藏领取按钮
                videoAdBtn.setVisibility(View.GONE);
            }
        });
        threeDayAdWorker.reloadAd();
    }

    /**
     * 上报签到相关统计
     *
     * @param aCase 签到统计
     */
    private void reportSignStatistics(String aCase) {
        // Sends the event case with the reward and the bean's coin source and title; it expects
        // dialogBean to be set.
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), aCase);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), map);
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        if (bannerAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // The banner renders into the xmSceneAdContainer view.
        params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdSlot), params, new AdEventListener() {
            @Override
            public void onAdClicked() {
                // 点击时上报广告点击
                reportSignStatistics(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                // 广告关闭后隐藏广告区域
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A closed banner collapses the ad area, as do a failed show and a failed load
                // below.
                setAdLayoutVisible(0);

            }

            @Override
            public void onAdLoaded() {
                // Shows the banner as soon as it loads and plays the ad background entrance
                // animation.
                if (bannerAdWorker != null) {
                    // 当广告加载成功时，显示广告
                    bannerAdWorker.showAd(SignInDialog.this);
                    openFlowAdAnimation();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onAdShowed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdShowFailed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                setAdLayoutVisible(0);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorMsg;
                setAdLayoutVisible(0);
            }
        });
        bannerAdWorker.reloadAd();
    }

    // 0 隐藏广告区域，其他值显示
    private void setAdLayoutVisible(final int visibility) {
        // Posted to the UI thread so it may be called from any thread, including ad callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void startCountdown() {
        // Ticks start at once and repeat every second. The first tick drops 4 to 3, so the button
        // reads 3, 2 and 1, then shows its final text after about three seconds.
        countdown = 4;
        timer = new Timer();
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                // countdown is decremented on the Timer thread, while the text update is posted
                // through handler to the main thread.
                handler.post(()-> updateCountdownText());
            }

            private void updateCountdownText() {
                if (countdown <= 0) {
                    // 倒计时结束处理
                    moreBtn.setText(StringDecoder.decode(""));
                    // Cancelling stops further ticks once the final text is shown.
                    if (timer != null) {
                        timer.cancel(); // 取消计时器
                    }
                } else {
                    moreBtn.setText(countdown + StringDecoder.decode(""));
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void reportThreeDaySign(String signVideo, String doubleReach) {
        // Only in three-day mode: packs signCount and the two values into JSON and passes it,
        // through a format string, to LaunchHelper.
        if (signCount > 0 && signCount <= 3) {
            // 三天签到时上报
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), signCount);
                jsonObject.put(StringDecoder.decode(""), signVideo);
                jsonObject.put(StringDecoder.decode(""), doubleReach);
                LaunchHelper.handleLaunch(this, String.format(StringDecoder.decode(""), jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 关闭时不使用切换动画
     */
    @Override
    public void finish() {
        // Zero enter and exit animations make the popup vanish without a transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent signInDataEvent) {
        if (signInDataEvent == null) {
            return;
        }
        int what = signInDataEvent.getWhat();

        switch (what) {
            // Doubled reward arrived: hides the progress dialog opened in onRewardFinish and shows
            // twice the reward, e.g. 150 becomes 300. It is ignored in three-day mode.
            case 1:
                // 双倍奖励到账，显示双倍金币
                if (isThreeCountSigned()) {
                    return;
                }
                ((BaseActivity)context).hideDialog();

                tickerView.setText(String.valueOf(dialogBean.getReward() * 2));
                moreBtn.setText(StringDecoder.decode(""));
                break;
            // The request ended without a doubled amount, so only the progress dialog is hidden.
            case 2:
                // 仅隐藏加载框，金币不变
                ((BaseActivity)context).hideDialog();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // On day 3 the more button reports, launches and closes without waiting for any
            // countdown.
            if (signCount == 3) {
                reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchHelper.handleLaunch(this, StringDecoder.decode(""));
                finish();
            } else {
                // Clicks do nothing until the countdown reaches zero. After that, a loaded close
                // ad makes the controller decide, with its answer arriving in showCloseAdEvent;
                // otherwise the dialog closes. Statistics are sent either way.
                if (countdown <= 0) {
                    if (closeAdLoaded) {
                        // 关闭弹窗广告，弹窗消失
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    reportQzxStatistics(StringDecoder.decode(""));
                    reportSignStatistics(StringDecoder.decode(""));
                    reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        if (id == R.id.sceneAdSd_double_btn) {
            reportSignStatistics(StringDecoder.decode(""));
            StatsReporter.getInstance(this).reportIfValid(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // The double ad is shown only after its load callback; otherwise a no-ad tip is
            // toasted.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        if (id == R.id.sceneAdSd_video_ad_btn) {
            reportSignStatistics(StringDecoder.decode(""));
            StatsReporter.getInstance(this).reportIfValid(dialogBean.getFromTitle(), StringDecoder.decode(""), "");

            // The video ad is shown only after its load callback; the report below is sent whether
            // or not it plays.
            if (videoAdLoaded && threeDayAdWorker != null) {
                threeDayAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The top close button follows the same close-ad rule as the more button after its
        // countdown.
        if (id == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {
                // 关闭弹窗广告，弹窗消失
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Every click is passed to the analytics tracker, including clicks that had no effect.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags are reset and views looked up before parseIntentData and the display steps,
        // because those steps read these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        doubleAdReady = false;
        closeAdLoaded = false;
        context = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);

        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);

        doubleBtn = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        moreBtn = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        videoAdBtn = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdBtn.setOnClickListener(this);
        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImg = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        // Registered before any ad loads so controller events are not missed; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: parseIntentData sets dialogBean and signCount, which showRewardInfo and
        // the ad loaders read.
        parseIntentData();
        showRewardInfo();
        initDoubleAdWorker();
        loadBannerAd();
        loadCloseAd();
        loadThreeDayAd();
        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each worker gets postShow and is then dropped.
        if (doubleAdWorker != null) {
            doubleAdWorker.postShow();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.postShow();
            bannerAdWorker = null;
        }

        if (threeDayAdWorker != null) {
            threeDayAdWorker.postShow();
            threeDayAdWorker = null;
        }

        // Cancelling the timer stops ticks from posting to a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the dialog can be left only through its own buttons or ad
        // callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//拦截返回键
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 弹窗底部信息流广告入场动画
     */
    public void openFlowAdAnimation() {
        // Reveals the ad background and plays its entrance animation; it is called from the
        // banner's load callback.
        View adBg = findViewById(R.id.sceneAdSd_ad_bg);
        adBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBg.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent signInShowAdEvent) {
        if (signInShowAdEvent == null) {
            return;
        }
        int what = signInShowAdEvent.getWhat();
        // what 1 answers hasShowCloseAd. The close ad is shown, hiding the dialog content, only
        // when the answer allows it and the ad has loaded; every other outcome finishes at once.
        // The ad's close or failure callbacks then finish the dialog.
        if (what == 1) {
            if (signInShowAdEvent.getData().getIsShow() == 1 && closeAdLoaded) {
                if (closeAdWorker != null) {
                    closeAdWorker.showAd(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent signInDataEvent) {
        if (signInDataEvent == null) {
            return;
        }
        int what = signInDataEvent.getWhat();

        switch (what) {
            // Award received. On day 3 the coin count is only toasted; on days 1 and 2 the ticker
            // shows the base reward plus the award, e.g. 150 + 50 = 200. Null data gets an error
            // toast.
            case 2:
                SignInJddAwardBean data = signInDataEvent.getData();
                if (data == null) {
                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }
                //领取奖励成功
                int coinCount = data.getCoinCount();
                if (signCount == 3) {
                    ToastUtils.showSingleToast(this, String.format(StringDecoder.decode(""), coinCount));
                } else {
                    tickerView.setText(String.valueOf(dialogBean.getReward() + coinCount));
                }
                break;
            // The award request failed; a short toast is shown and the ticker is unchanged.
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
