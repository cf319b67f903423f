/*
 * Shows the non-cancelable privacy-agreement dialog. showWithCallbacks stores the agree and refuse
 * Runnables, shows the dialog and records a display event, and init binds content for the launch
 * mode and wires the two buttons. Agree dismisses at once and goes through handleAgreement, which
 * runs the agree callback immediately or one second later on the UI thread depending on the
 * channel. Disagree opens a PrivacyAgreementAgainDialog: its agree path rejoins handleAgreement,
 * and its refuse path runs the stored refuse callback and then dismisses. Clickable spans in the
 * detail text open the agreement and policy pages.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.AppLaunchManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.EventTracker;

/**
 * 隐私协议弹窗
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showWithCallbacks; either may be null, and every use checks for null before running
     * it.
     */
    private Runnable agreeCallback;
    private Runnable refuseCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Launch mode 0 selects the default layout and any other mode selects the green one; init
        // makes the same test, so the layout and the content binding stay paired.
        if (AppLaunchManager.getInstance().getLaunchMode() == 0){
            return R.layout.dialog_privacy_agreement_layout;
        }else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    /**
     * 展示弹窗 并绑定回调方法
     *
     * @param agreeCallback  同意的回调
     * @param refuseCallback 拒绝的回调
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable refuseCallback) {
        // The click handlers read these fields when a button is pressed, so they must be stored
        // before the dialog becomes interactive.
        this.agreeCallback = agreeCallback;
        this.refuseCallback = refuseCallback;
        show();
        // This dialog's reports all pass 1 as the first argument, while
        // PrivacyAgreementVChangeDialog passes 3.
        PrivacyEventReporter.reportSingle(1);

        EventTracker eventTracker = EventTracker.getInstance();
        eventTracker.trackEvent(StringDecoder.decode(""), null,AppLaunchManager.getInstance().getPolicyVersion());

    }

    @SuppressLint("")
    @Override
    protected void init() {
        // With cancel disabled, the back key cannot close the dialog, so the user has to choose
        // agree or disagree.
        setCancelable(false);
        if (AppLaunchManager.getInstance().getLaunchMode() == 0){
            bindDefaultContent();
        }else {
            bindTitleAndDetail();
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The agree button reports (1, 1); the disagree button below reports (1, 2).
                PrivacyEventReporter.reportPairWithBrand(1, 1);

                EventTracker eventTracker = EventTracker.getInstance();
                eventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),AppLaunchManager.getInstance().getPolicyVersion());

                // Dismisses without animation before handleAgreement, so a delayed callback runs
                // after the dialog is already gone.
                dismissNoAnimation();
                handleAgreement();
            
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PrivacyEventReporter.reportPairWithBrand(1, 2);

                EventTracker eventTracker = EventTracker.getInstance();
                eventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),AppLaunchManager.getInstance().getPolicyVersion());


                // Refusing here does not run refuseCallback yet; only the follow-up dialog's
                // refuse path does, and its agree path takes the same route as the agree button.
                new PrivacyAgreementAgainDialog(view.getContext(), 2)
                        .showWithCallbacks(new Runnable() {
                            @Override
                            public void run() {

                                EventTracker eventTracker = EventTracker.getInstance();
                                eventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),AppLaunchManager.getInstance().getPolicyVersion());

                                dismissNoAnimation();
                                handleAgreement();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                                EventTracker eventTracker = EventTracker.getInstance();
                                eventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),AppLaunchManager.getInstance().getPolicyVersion());

                                // refuseCallback runs before dismiss().
                                if (refuseCallback != null) {
                                    refuseCallback.run();
                                }
                                dismiss();
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void bindDefaultContent(){
        TextView tvDesc = findViewById(R.id.tv_desc);
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));
        final TextView tv = findViewById(R.id.tv_detail);
        // Default mode passes a decoded colour to buildAgreementText and also fills tv_desc, which
        // the green mode leaves untouched.
        CharSequence charSequence = buildAgreementText(tv, StringDecoder.decode(""));
        tv.setText(charSequence);
        tvDesc.setText(StringDecoder.decode(""));
    }

    private void bindTitleAndDetail(){
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));
        final TextView tv = findViewById(R.id.tv_detail);
        CharSequence charSequence = buildAgreementText(tv, StringDecoder.decode(""));
        tv.setText(charSequence);
    }

    /**
     * Builds the detail text in this order: a lead-in containing the app name, an optional company
     * sentence, an optional custom detail read from MMKV, and then the agreement and policy links
     * joined by decoded text. color must be a value Color.parseColor accepts, or drawing the links
     * throws IllegalArgumentException.
     */
    private CharSequence buildAgreementText(TextView tv, final String color) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        String sceneCustomDetail = MmkvProvider.getMmkv(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();
        // The company sentence, formatted with the app name and company name, is added only when a
        // company name is configured.
        if (!TextUtils.isEmpty(AdSdkFacade.getSceneParams().getCompanyName())) {
            builder.append(String.format(StringDecoder.decode(""), appName, AdSdkFacade.getSceneParams().getCompanyName()));
        }

        // When MMKV holds no custom detail, nothing is added, not even the newline.
        if (!TextUtils.isEmpty(sceneCustomDetail)) {
            builder.append(sceneCustomDetail).append("\n");
        }
        builder.append(StringDecoder.decode(""));
        builder.append(SpanUtils.with(tv).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                // The agreement link reports (1, 1) and the policy link reports (1, 2).
                PrivacyEventReporter.reportPair(1, 1);
                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Applies the caller's colour after the default link styling, so it overrides the
                // standard link colour.
                ds.setColor(Color.parseColor(color));
            }
        }).create()).append(StringDecoder.decode(""))
    .append(SpanUtils.with(tv).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View view) {
                    PrivacyEventReporter.reportPair(1, 2);
                    ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(color));
                }
            }).create()).append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        return builder;
    }

    /**
     * 处理用户同意
     */
    private void handleAgreement() {
        // The special channel always delays. Otherwise the channel is looked up in the configured
        // delay list: channel "A" with list ["B","A"] sets isDelay at the second entry and stops
        // scanning, while a null list or no match runs agreeCallback at once.
        if (ChannelUtils.isSpecialChannel()) {
            //延迟回调
            runAgreeCallbackDelayed();

        } else {
            //配置的渠道延迟回调
            List<String> delayCallbackChannels = AdSdkFacade.getSceneParams().getPrivacyDelayCallbackChannels();
            String channel = AdSdkFacade.getChannel();
            boolean isDelay = false;
            if (delayCallbackChannels != null) {
                for (String s : delayCallbackChannels) {
                    if (s.equals(channel)) {
                        isDelay = true;
                        break;
                    }
                }
            }
            if (isDelay) {
                runAgreeCallbackDelayed();

            } else {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        }

    }

    private void runAgreeCallbackDelayed() {
        // Waits 1000 ms and then runs on the UI thread; agreeCallback is read only when the delay
        // ends, so it uses whatever the field holds at that moment.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }
        }, 1000L);

    }


}
