/*
 * Shows a non-cancelable privacy prompt when the user leaves the app, and routes the choice to two
 * callbacks. launch creates the dialog and calls showWithCallbacks, which stores the callbacks,
 * shows the dialog and reports its display. Disagree reports, closes this dialog and runs the
 * disagree callback. Agree reports and opens a PrivacyAgreementAgainDialog of type 6; this dialog
 * is closed and the agree callback run only if that second dialog is accepted.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

/**
 * 退出APP时的隐私弹窗协议
 */
public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    public static void launch(Activity activity, Runnable agreeCallback, Runnable disagreeCallback) {
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.showWithCallbacks(agreeCallback, disagreeCallback);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    @Override
    protected void init() {
        // The back key and outside taps cannot close it, so one of the two buttons must be
        // pressed.
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(v -> {
            // Event 5 with choice 1 records agreement before the confirmation dialog appears.
            PrivacyEventReporter.reportPairWithBrand(5, 1);

            PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 6);
            // This dialog stays open underneath until the second dialog is accepted. If the second
            // one is declined, only the disagree callback runs and this dialog is not dismissed
            // here.
            againDialog.showWithCallbacks(() -> {
                dismissNoAnimation();
                
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
            }, () -> {
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
            });
        });

        findViewById(R.id.disagree).setOnClickListener(v -> {

            PrivacyEventReporter.reportPairWithBrand(5, 2);
            // Dismissed before the callback runs, so the callback never finds this dialog still
            // showing.
            dismissNoAnimation();
            if (disagreeCallback != null) {
                disagreeCallback.run();
            }
        });
    }

    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        this.show();
        // The display event is reported after show(), so it follows the dialog actually being
        // shown.
        PrivacyEventReporter.reportSingle(5);
    }
}
