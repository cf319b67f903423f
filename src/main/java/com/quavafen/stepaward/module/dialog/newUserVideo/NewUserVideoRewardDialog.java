/*
 * Shows a message view whose click runs NewUserVideoAdClosedCallback, and changes the view's state
 * from the on* methods. It disables the view once an ad loads. It re-enables the view when the ad
 * fails to load or show, or when the video finishes.
 */
package com.quavafen.stepaward.module.dialog.newUserVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新人视频奖励弹窗：看完视频并到账后结束，出错时显示原因
 */
public class NewUserVideoRewardDialog extends AppCompatActivity {

    private TextView messageView;
    private boolean rewardArrived;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewUserVideoRewardDialog.class);
        // A non-activity context has no task to join, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = new TextView(this);
        messageView.setOnClickListener(v -> new NewUserVideoAdClosedCallback(this).invoke());
        setContentView(messageView);
    }

    void onAdLoaded() {
        messageView.setEnabled(false);
    }

    void onAdLoadFailed(String msg) {
        messageView.setText(msg);
        messageView.setEnabled(true);
    }

    void onAdShowFailed() {
        messageView.setEnabled(true);
    }

    void onVideoFinished() {
        messageView.setEnabled(true);
    }

    void onRewardArrived() {
        rewardArrived = true;
    }

    void onAdClosed() {
        // Only a reward that arrived before the ad closed sets RESULT_OK; otherwise the result
        // stays cancelled.
        if (rewardArrived) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
