/*
 * Shows a non-cancelable notice that the privacy policy changed: a decoded title, optional HTML
 * detail from detailHtml, and a description ending in a clickable link to the policy page. The
 * close icon dismisses it, show() reports display event 3 after the base show, and the link
 * reports (3, 2).
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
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
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    /**
     * Read only in init; when it is null or empty, the detail view keeps the content from its
     * layout.
     */
    private String detailHtml;

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        // Cancel is disabled, so the close icon wired below is the way to dismiss this dialog.
        setCancelable(false);
        final TextView tv = findViewById(R.id.tv_desc);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(detailHtml)){
            TextView tvDetail = findViewById(R.id.tv_detail);
            // Html.fromHtml turns the stored markup into styled text.
            tvDetail.setText(Html.fromHtml(detailHtml));
        }
        SpannableStringBuilder spanString = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        SpannableStringBuilder userPolicyBuilder = spanString.append(SpanUtils.with(tv).append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        PrivacyEventReporter.reportPair(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link colour comes from a decoded string, which must be a value
                        // Color.parseColor accepts.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }).create());
        tv.setText(userPolicyBuilder);
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        // Reports after super.show(), so the event is recorded only once the dialog has been
        // shown.
        PrivacyEventReporter.reportSingle(3);
    }

}
