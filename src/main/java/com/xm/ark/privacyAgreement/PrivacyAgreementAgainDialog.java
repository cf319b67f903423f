/*
 * Shows a second, non-cancelable privacy confirmation whose layout and text depend on the
 * agreement state held by AppLaunchManager. State 0 fills tv_desc in one layout; any other state
 * fills tv_detail in another. Each text is built from decoded pieces plus two clickable links that
 * report an event and open the user-agreement or privacy-policy page. The type given at
 * construction tags every reported event and, together with the privacy category, decides whether
 * declining only dismisses the dialog or finishes all activities.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.AppLaunchManager;

public class PrivacyAgreementAgainDialog extends AnimationDialog {

    public PrivacyAgreementAgainDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Event tag for every report from this dialog; BackPrivacyAgreementAuthorizeDialog passes 6,
     * and type 2 enables the dismiss-only decline path.
     */
    private int type;

    @Override
    protected int getLayoutResource() {
        // State 0 picks the layout used with tv_desc and applyDescLinks; any other value picks the
        // one used with tv_detail and applyDetailLinks.
        return AppLaunchManager.getInstance().getAgreementState() == 0 ? R.layout.dialog_privacy_agreement_again_layout : R.layout.dialog_privacy_agreement_v_change_green_layout;
    }

    /**
     * These stay null if show() is called directly instead of showWithCallbacks; every use checks
     * for null.
     */
    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    @Override
    protected void init() {
        setCancelable(false);

        // This must branch the same way as getLayoutResource, because each helper looks up the
        // view id belonging to its own layout.
        if (AppLaunchManager.getInstance().getAgreementState() == 0) {
            applyDescLinks();
        } else {
            applyDetailLinks();
        }


        TextView disagree = findViewById(R.id.disagree);

        // Type 2 with a non-empty privacy category gets its own decline label. The click handler
        // below checks the same condition and then only dismisses instead of finishing all
        // activities.
        if (type == 2 && !TextUtils.isEmpty(AdSdkFacade.getSceneParams().getPrivacyCategory())) {
            disagree.setText(com.obraren.step_obraren.StringDecoder.decode(""));
        } else {
            disagree.setText(com.obraren.step_obraren.StringDecoder.decode(""));
        }
        // Accepting reports choice 1, closes without animation, then runs the agree callback.
        findViewById(R.id.agree).setOnClickListener(v -> {
            PrivacyEventReporter.reportPairWithBrand(type, 1);
            dismissNoAnimation();
            if (agreeCallback != null) {
                agreeCallback.run();
            }
        });

        disagree.setOnClickListener(v -> {
            PrivacyEventReporter.reportPairWithBrand(type, 2);
            // The disagree callback runs before the dialog is dismissed or any activity is
            // finished.
            if (disagreeCallback != null) {
                disagreeCallback.run();
            }

            if (type == 2 && !TextUtils.isEmpty(AdSdkFacade.getSceneParams().getPrivacyCategory())) {
                dismiss();
            } else {
                // Finishes every activity tracked by ActivityUtils, so on this path declining
                // leaves no screen of the app open.
                ActivityUtils.finishAllActivities();
            }
        });

        // The close icon reports choice 3 and dismisses without running either callback, so
        // neither the agree action nor the disagree action happens.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            PrivacyEventReporter.reportPairWithBrand(type, 3);
            dismiss();
        });
    }

    /**
     * Joins lead text, a user-agreement link, joining text, a privacy-policy link and closing
     * text, all decoded strings, into tv_desc. The lead builder is made with a null view, and only
     * the link parts are built with tvDesc, the view that finally shows the text.
     */
    private void applyDescLinks() {
        TextView tvDesc = findViewById(R.id.tv_desc);
        SpannableStringBuilder stringBuilder = SpanUtils.with(null)
                .append(com.obraren.step_obraren.StringDecoder.decode("")).create();

        SpannableStringBuilder userDesc = SpanUtils.with(tvDesc)
                .append(com.obraren.step_obraren.StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Link clicks use reportPair with choice 1, while button clicks use
                        // reportPairWithBrand.
                        PrivacyEventReporter.reportPair(type, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The parent call applies the default link styling first; only the colour
                        // is then replaced with a decoded value.
                        ds.setColor(Color.parseColor(com.obraren.step_obraren.StringDecoder.decode("")));
                    }
                }).create();
        stringBuilder.append(userDesc);

        stringBuilder.append(com.obraren.step_obraren.StringDecoder.decode(""));

        SpannableStringBuilder privacyDesc = SpanUtils.with(tvDesc)
                .append(com.obraren.step_obraren.StringDecoder.decode("")).setClickSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Choice 2 marks the privacy-policy link, matching choice 2 on the decline
                        // button only by number.
                        PrivacyEventReporter.reportPair(type, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(com.obraren.step_obraren.StringDecoder.decode("")));
                    }
                }).create();


        // Closing text goes after the policy link; the whole string is set on the view in one
        // call.
        stringBuilder.append(privacyDesc).append(com.obraren.step_obraren.StringDecoder.decode(""));
        tvDesc.setText(stringBuilder);
    }

    /**
     * Same order of pieces and the same link reports as applyDescLinks, but writes into tv_detail,
     * used for non-zero agreement states.
     */
    private void applyDetailLinks() {
        TextView tvDesc = findViewById(R.id.tv_detail);
        SpannableStringBuilder stringBuilder = SpanUtils.with(null)
                .append(com.obraren.step_obraren.StringDecoder.decode("")).create();

        SpannableStringBuilder userDesc = SpanUtils.with(tvDesc)
                .append(com.obraren.step_obraren.StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyEventReporter.reportPair(type, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(com.obraren.step_obraren.StringDecoder.decode("")));
                    }
                }).create();

        stringBuilder.append(userDesc);

        stringBuilder.append(com.obraren.step_obraren.StringDecoder.decode(""));

        SpannableStringBuilder privacyDesc = SpanUtils.with(tvDesc)
                .append(com.obraren.step_obraren.StringDecoder.decode("")).setClickSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivacyEventReporter.reportPair(type, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(com.obraren.step_obraren.StringDecoder.decode("")));
                    }
                }).create();


        stringBuilder.append(privacyDesc).append(com.obraren.step_obraren.StringDecoder.decode(""));

        tvDesc.setText(stringBuilder);
    }

    /**
     * @param agreeCallback    同意隐私弹窗执行的回调
     * @param disagreeCallback 不同意隐私弹窗执行的回调
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        // Callbacks are stored before show(), so they are in place by the time a button can first
        // be pressed.
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        this.show();
        // The display event carries the same type as the button and link events from this dialog.
        PrivacyEventReporter.reportSingle(type);
    }
}
