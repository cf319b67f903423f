/*
 * Builds a one-button screen and drives it through SignAwardPresenter. onCreate loads the sign ad
 * info with false, and the answer enables the double button, whose click loads it again with true.
 * When showSignAd gets true, the screen starts SignAwardAdLoadedCallback. A loaded ad disables the
 * button and a failed show re-enables it. A finished video asks for the double award, and closing
 * the ad finishes the screen.
 */
package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到奖励弹窗：翻倍按钮取广告信息，看完视频后领取翻倍奖励
 */
public class SignAwardDialogActivity extends AppCompatActivity implements SignAwardView {

    private SignAwardPresenter presenter;
    private Button doubleButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignAwardDialogActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        doubleButton = new Button(this);
        // Stays disabled until the first load answers through showSignAd or showLoadError.
        doubleButton.setEnabled(false);
        doubleButton.setOnClickListener(v -> presenter.loadSignAdInfo(true));
        contentView.addView(doubleButton);
        setContentView(contentView);
        presenter = new SignAwardPresenter(this, this);
        // Runs after the views exist, since the answer may enable doubleButton.
        presenter.loadSignAdInfo(false);
    }

    @Override
    public void showLoadError() {
        doubleButton.setEnabled(true);
    }

    @Override
    public void showSignAd(SignInShowAdBean signInShowAdBean, boolean z) {
        doubleButton.setEnabled(true);
        if (z) {
            new SignAwardAdLoadedCallback(this).invoke();
        }
    }

    void onAdLoaded() {
        doubleButton.setEnabled(false);
    }

    void onAdShowFailed() {
        doubleButton.setEnabled(true);
    }

    void onVideoFinished() {
        presenter.loadDoubleAwardInfo();
    }

    void onAdClosed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter gets resume, pause and destroy in step with the activity.
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
