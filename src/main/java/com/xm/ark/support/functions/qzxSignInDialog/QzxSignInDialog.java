/*
 * Shows a sign-in reward screen as an activity and runs three ads around it. onCreate wires the
 * views, registers on EventBus, reads the sign-in bean and ad path from the intent, and renders
 * one of three layouts: streak, new user or returning user. It then loads a reward ad that doubles
 * the reward, a banner and a close ad, and starts a countdown that unlocks the "more" button. The
 * double request's result comes back as a SignInDataEvent on handleEvent, and onDestroy cancels
 * the timer and unregisters. The back key is swallowed, so the screen is left only through its
 * buttons or the close ad's callbacks.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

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
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ImageLoadAdapter;

/**
 * As the OnClickListener for every tappable view, onClick dispatches on the view id; the EventBus
 * subscription is tied to onCreate/onDestroy.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String signInTypefacePath = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    private static final String doubleAdPath = StringDecoder.decode("");
    private static final String bannerAdPath = StringDecoder.decode("");
    /**
     * Created once by loadDoubleAd and only when the bean allows doubling; may stay null, so every
     * use checks it.
     */
    private AdWorker doubleAdWorker;
    private TickerView tickerView;
    private Button moreButton;
    private QzxSignInDialogBean signInBean;
    private TextView doubleButton;
    private Timer countdownTimer;
    private LinearLayout adContainer;
    private AdWorker closeAdWorker;
    /**
     * Set true by the double ad's onAdLoaded and never reset here, so the double and streak
     * buttons can call showAd again after a reward has finished.
     */
    private boolean doubleAdReady;
    /**
     * Taken from the intent or a fresh SceneAdPath, and copied into every ad request by
     * applyAdPath, so the three ads share one path.
     */
    private SceneAdPath adPath;
    private AdWorker bannerAdWorker;
    /**
     * Holds this activity, and is cast back to BaseActivity for showDialog and hideDialog.
     */
    private Context context;
    /**
     * Becomes true once the close ad has loaded; the close button then shows the ad instead of
     * finishing at once.
     */
    private boolean closeAdReady;
    private Handler handler;
    /**
     * Seconds left before the more button works; the timer decrements it and onClick acts on the
     * more button only when it is 0 or less.
     */
    private int countdown = 4;

    /**
     * Sends a statistics event through QzxSignInDialogController, but only for streak users or new
     * users; returning users with no streak send nothing.
     */
    private void reportQzxStatistics(String keyValueVal, String keyValueVal1) {
        // A null or empty second value is replaced by a fixed default before it is used.
        if (keyValueVal1 == null || keyValueVal1.isEmpty()) {
            keyValueVal1 = StringDecoder.decode("");
        }
        try {
            // The whole body is in a try, so a null signInBean (its NullPointerException) or a
            // JSON error is swallowed and nothing is reported.
            if (signInBean.getHasSign3DayWithDay() != 0 || signInBean.getIsNewUser() == 1) {
                JSONObject keyValue = new JSONObject();
                // A streak takes precedence: a user who is both on a streak and new gets the
                // streak key, not the new-user key.
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    keyValue.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInBean.getIsNewUser() == 1) {
                    keyValue.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // The second value is put into the JSON only for one particular event name; for
                // other events it is dropped.
                if (keyValueVal.equals(StringDecoder.decode(""))) {
                    keyValue.put(StringDecoder.decode(""), keyValueVal1);
                }
                QzxSignInDialogController.getIns(context).requestQzxStatistics(keyValueVal, keyValue);
            }
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Creates the banner worker only once; repeat calls do nothing because both the creation and
     * reloadAd sit inside the null check.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner is drawn into xmSceneAdContainer, while the failure and close callbacks
            // hide adContainer, which is a different layout.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdPath);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the banner as soon as it loads; the null check covers a callback
                    // arriving after the field was cleared or before assignment finished.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.showAd(QzxSignInDialog.this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + error;
                    // A failed load hides the ad layout, so no empty block stays on screen.
                    setAdContainerVisibility(0);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShowed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Same as a failed load: hide the ad layout when the loaded ad cannot be
                    // shown.
                    setAdContainerVisibility(0);
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdClicked() {
                    // A banner click is reported with the sign-in reward fields through
                    // reportRewardEvent.
                    reportRewardEvent(StringDecoder.decode(""));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Closing the banner also hides the ad layout.
                    setAdContainerVisibility(0);
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onVideoFinish() {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            // Starts loading right after creation; display happens in onAdLoaded.
            bannerAdWorker.reloadAd();
        }
    }

    /**
     * Prepares the ad shown when the user taps close; onClick shows it only after onAdLoaded has
     * set closeAdReady.
     */
    private void loadCloseAd() {
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    // Marks the close ad as showable; the close button checks this flag together
                    // with the worker.
                    closeAdReady = true;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // If the close ad cannot be shown, the activity finishes anyway, so the close
                    // tap always ends the screen.
                    finish();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdClosed() {
                    // After the close ad is dismissed the activity finishes; this callback is how
                    // the close path ends when the ad was shown.
                    finish();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Unlike the worker creation, reloadAd is outside the null check, so each call to this
        // method reloads the existing close ad.
        closeAdWorker.reloadAd();
    }

    /**
     * Reports a stats map keyed by the given event name plus the bean's reward, coin source and
     * source title; signInBean must be non-null because no try guards the getters.
     */
    private void reportRewardEvent(String libWakeAlivePn) {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put(StringDecoder.decode(""), libWakeAlivePn);
        // The reward is sent as its decimal string, e.g. 150 becomes "150".
        queryParams.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        queryParams.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        queryParams.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), queryParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Counts the more button down once per second on a Timer, and hands each UI update to a
     * Handler bound to the calling (main) thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        // Built without an explicit Looper, so it binds to the looper of the thread running
        // startCountdown, which is the UI thread when called from onCreate.
        handler = new Handler();
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread; only the text update is posted to the
                // Handler.
                countdown = countdown - 1;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from 4: the first run at delay 0 gives 3, then 2 at 1 s, 1 at 2 s,
                        // and 0 at 3 s, which sets the final label and cancels the timer so it
                        // never goes negative through this path.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {}
            }
        };
        // Zero initial delay with a 1000 ms period; the first decrement happens as soon as the
        // Timer thread runs.
        countdownTimer.schedule(refreshTask, 0L, 1000L);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads the sign-in bean and ad path from the launching intent; must run before
     * renderSignInView and the ad loaders, which read both fields.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without the bean a long toast is shown and signInBean stays null; renderSignInView then
        // finishes the activity.
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // A missing path extra falls back to a new SceneAdPath, so applyAdPath never receives null
        // from here.
        Parcelable extra = intent.getParcelableExtra(StringDecoder.decode(""));
        if (extra != null) {
            adPath = (SceneAdPath) extra;
        } else {
            adPath = new SceneAdPath();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fills the layout from signInBean, choosing the streak view when getHasSign3DayWithDay is
     * non-zero, else the 30-day view split by getIsNewUser.
     */
    private void renderSignInView() {
        // With no bean there is nothing to show, so the activity finishes; onCreate still goes on
        // with the later steps.
        if (signInBean == null) {
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The head image loads asynchronously, and the bitmap is applied in the load callback.
        ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
        ImageLoader.getInstance().loadImage(signInBean.getHeadImage(), new ImageLoadAdapter() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (headImage != null) {
                    headImage.setImageBitmap(loadedImage);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        // For example, a reward of 150 gives "150", whose length 3 goes into the format pattern
        // below.
        String rewardPointStr = String.valueOf(signInBean.getReward());
        // First sets the ticker to 0 formatted with a pattern built from the reward's digit count,
        // with the flag false, then sets the real reward; the ticker moves from that starting text
        // to the value.
        tickerView.setText(String.format(StringDecoder.decode("") + rewardPointStr.length() + StringDecoder.decode(""), 0), false);
        tickerView.setText(rewardPointStr);

        // Streak layout: wires the streak button, shows the close button and loads a reward image
        // whose URL comes from getSign3DayFormat filled with the streak day count.
        if (signInBean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            //连续签到 X 天
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            // The close button is made visible only in this branch; in the 30-day branches it
            // keeps the visibility it has in the layout.
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
            TextView titleTextView = findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView bottomTextView = findViewById(R.id.sceneadsdk_3daySign_title);

            ForegroundColorSpan fSpanTurn = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spanTurn = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
            // Colours one character, the one at index 3; the formatted title must be at least 4
            // characters long, or setSpan throws.
            spanTurn.setSpan(fSpanTurn, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleTextView.setText(spanTurn);
            bottomTextView.setText(signInBean.getSign3DayTitle());
            ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // getSign3DayFormat must take one integer argument, e.g. a day count of 2 fills its
            // single placeholder with 2.
            String rewardImageUrl = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(rewardImageUrl, new ImageLoadAdapter() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (rewardImage != null) {
                        rewardImage.setImageBitmap(loadedImage);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            //连续签到 30 天
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            // New-user variant: swaps the old-user block for the new-user block, wires the
            // activity button, and loads the reward title and image.
            if (signInBean.getIsNewUser() == 1) {
                //新用户
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);


                LinearLayout layout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                // setMargins takes pixels, so this is a 3 px top margin whatever the screen
                // density.
                params.setMargins(0, 3, 0, 0);
                layout.setLayoutParams(params);

                TextView rewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                rewardTitle.setText(signInBean.getRewardTitle());

                ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(signInBean.getRewardImageUrl(), new ImageLoadAdapter() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (rewardImage != null) {
                            rewardImage.setImageBitmap(loadedImage);
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });

            } else {
                ((TextView) findViewById(R.id.sceneadsdk_signInTitle)).setText(signInBean.getSignInTitle());
                ((TextView) findViewById(R.id.sceneadsdk_tipText)).setText(highlightNumber(signInBean.getTipText()));
                TextView redPackNumberTextView = findViewById(R.id.sceneadsdk_redPageNumber);
                // A zero red-pack count hides the field; any other value is shown after a fixed
                // prefix.
                if (signInBean.getRedPackNumber() != 0) {
                    redPackNumberTextView.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                    redPackNumberTextView.setVisibility(View.VISIBLE);
                } else {
                    redPackNumberTextView.setVisibility(View.GONE);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 0 hides both the double button and the streak button, and any other value shows them; called
     * with 1 when the double ad loads and with 0 after its reward.
     */
    private void updateDoubleButton(int i) {
        doubleButton.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Copies the activity's adPath into a request; all three loaders call it before building their
     * AdWorker.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Loads the reward ad behind the double button only when a bean exists, its isShowDouble is
     * true and no worker was made yet; otherwise the double buttons stay as the layout sets them.
     */
    private void loadDoubleAd() {
        if (signInBean != null && signInBean.isShowDouble() && doubleAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleAdPath);
            applyAdPath(adRequest);
            doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdShowed() {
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
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // The buttons appear only after the ad has loaded, so a tap on them normally
                    // finds a showable ad.
                    doubleAdReady = true;
                    updateDoubleButton(1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode("");
                    String failMessage = StringDecoder.decode("") + error;
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Once the reward finishes, the buttons are hidden, a dialog is shown and the
                    // double request is sent; handleEvent hides that dialog when a SignInDataEvent
                    // arrives.
                    updateDoubleButton(0);
                    ((BaseActivity) context).showDialog();
                    SignInDialogController.getIns(context).postDouble();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onVideoFinish() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            doubleAdWorker.reloadAd();
        }
    }

    // 0 hides the ad container, any other value shows it
    private void setAdContainerVisibility(int visibility) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so ad callbacks on any
        // thread can call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Every exit path (buttons, close ad callbacks, missing bean) comes through here.
     */
    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit transition, so the screen disappears without animation.
        overridePendingTransition(0, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the views can be changed
     * directly; it takes effect only while registered between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent events) {
        if (events == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // 1 is handled as a successful double, 2 as the other outcome, and any other value is
        // ignored without hiding the dialog.
        switch (events.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, String.format(StringDecoder.decode(""), signInBean.getReward() * 2, RewardUnitUtils.getRewardUnit()), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                } else {
                    // Shows the doubled reward in the ticker, e.g. 150 becomes 300; the streak
                    // branch shows a toast with the same doubled amount and the reward unit
                    // instead.
                    tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            // Hides the dialog in every layout, but shows a toast and hides the streak button only
            // for streak users.
            case 2:
                ((BaseActivity) context).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Colours the first regex match in the text; null or empty input returns an empty
     * SpannableString rather than null.
     */
    public SpannableString highlightNumber(String text) {
        if (text == null || text.isEmpty()) {
            SpannableString emptyString = new SpannableString("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return emptyString;
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        // Only the first match is coloured; later numbers in the text keep their normal colour.
        if (matcher.find()) {
            String number = matcher.group();
            // indexOf returns the first occurrence of the matched characters, which can come
            // before the match itself if the same characters appear earlier in the text.
            int start = text.indexOf(number);
            int end = start + number.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return spannableString;
    }

    /**
     * Handles taps on the more, double, activity, streak and close buttons; each branch reports
     * its own statistics, and the click is passed on to the Sensors tracking helper last.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Before the countdown reaches 0 a tap on the more button does nothing; afterwards it
        // reports and finishes.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdown <= 0) {
                reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                reportRewardEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportRewardEvent(StringDecoder.decode(""));
            StatsReporter.getInstance(this).reportIfValid(signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // The ad is shown only if it loaded and the worker exists; otherwise a single toast
            // says no ad is available.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            // Builds a launch JSON with the jump URL inside nested params and hands it to
            // LaunchHelper; any JSON or launch exception is swallowed.
            try {
                String appUrl = signInBean.getJumpUrl();
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""), StringDecoder.decode("") + appUrl);

                JSONObject launch = new JSONObject();
                launch.put(StringDecoder.decode(""), StringDecoder.decode(""));
                launch.put(StringDecoder.decode(""), params);

                LaunchHelper.handleLaunch(context, launch.toString());
            } catch (Exception e) {
            }
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // The activity finishes after the launch attempt whether it succeeded or not.
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.showAd(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            // Reported before the close ad decision, so the event is sent even when the activity
            // then finishes at once.
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // If the close ad is ready, finishing is left to its onAdClosed or onAdShowFailed
            // callbacks.
            if (closeAdReady && closeAdWorker != null) {
                closeAdWorker.showAd(this);
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The order matters: views are looked up first because rendering and ad callbacks use them,
     * and the extras are read before rendering and the ad loaders that use signInBean and adPath.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdReady = false;
        // Must be set before any ad or EventBus callback casts it to BaseActivity.
        context = this;

        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        RewardUnitUtils.replaceUnitInView((TextView) findViewById(R.id.general_winning_unit1));
        // Registered before the double ad can load, so the result event of a doubling is not
        // missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // With a missing bean, renderSignInView finishes the activity, yet the banner and close
        // ads still load and the countdown starts; loadDoubleAd skips itself through its null
        // check.
        readIntentExtras();
        renderSignInView();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");
        // Started after the views exist, since the posted updates write to moreButton.
        startCountdown();
        reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Releases what onCreate set up: calls postShow on each worker that exists, stops the
     * countdown and unregisters from EventBus.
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
        if (closeAdWorker != null) {
            closeAdWorker.postShow();
        }
        // Cancelling stops the Timer from posting further text updates to a destroyed view.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Consumes the back key so it cannot close the screen; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning true marks the back event as handled, so the activity stays open.
            return true;
        }
        // Non-back keys keep the superclass behaviour and its return value.
        boolean handled = super.onKeyDown(keyCode, event);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handled;
    }
}
