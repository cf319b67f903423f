/*
 * Sign-in screen built in code: a hidden spinner and a status text in a vertical container that
 * starts invisible. onCreate runs SignActivityShowAction; the package-private perform methods show
 * loading, reveal, re-layout or close the screen. Results arrive through SignView, and each one
 * hides the spinner. An error sets a status text, a sign result runs SignActivityAdjustAction, and
 * a reward becomes JSON with the screen title and is handed to SignInDialogActivity.
 */
package com.quavafen.stepaward.module.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;

/**
 * 签到页：签到中显示进度，签到奖励交给签到弹窗
 */
public class SignActivity extends AppCompatActivity implements SignView {

    private ProgressBar loadingView;
    private TextView statusView;
    private LinearLayout contentView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        statusView = new TextView(this);
        contentView.addView(loadingView);
        contentView.addView(statusView);
        // INVISIBLE keeps the layout measured, unlike GONE, until performShow reveals it.
        contentView.setVisibility(View.INVISIBLE);
        setContentView(contentView);
        // Runs after setContentView so that every view it may touch already exists.
        new SignActivityShowAction(this).invoke();
    }

    void performInvoke() {
        // Only turns loading on; the three result methods turn it off.
        setSignLoading(true);
    }

    void performShow() {
        contentView.setVisibility(View.VISIBLE);
    }

    void performAdjust() {
        contentView.requestLayout();
    }

    void performClose() {
        finish();
    }

    @Override
    public void setSignLoading(boolean isFetching) {
        loadingView.setVisibility(isFetching ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignError() {
        setSignLoading(false);
        // The status shows a framework string resource as the error text.
        statusView.setText(android.R.string.dialog_alert_title);
    }

    @Override
    public void showSignResult(SignResponseData responseData) {
        setSignLoading(false);
        new SignActivityAdjustAction(this).invoke();
    }

    @Override
    public void showSignReward(SignDialogRewardResData signResultData) {
        setSignLoading(false);
        // getTitle goes through String.valueOf, so a null title becomes the text "null".
        String json = SignDialogJsonBuilder.buildSignDialogJson(signResultData, String.valueOf(getTitle()));
        SignInDialogActivity.start(this, json);
    }
}
