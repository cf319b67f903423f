/*
 * Shows an award amount passed as an int extra. start adds FLAG_ACTIVITY_NEW_TASK when the context
 * is not an Activity. onCreate sets up an invisible TextView and posts
 * PermissionAwardDialogInvoker, so it runs after the view is attached; showAward then fills in the
 * amount and reveals it. A tap sets RESULT_OK and finishes.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 开启权限后的奖励弹窗：打开后显示奖励，点击关闭并报告结果
 */
public class PermissionAwardDialogActivity extends AppCompatActivity {

    public static final String EXTRA_AWARD = "award";

    private TextView awardView;

    public static void start(Context context, int award) {
        Intent intent = new Intent(context, PermissionAwardDialogActivity.class);
        intent.putExtra(EXTRA_AWARD, award);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from an application or service
        // context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        awardView = new TextView(this);
        // Stays invisible until showAward, so nothing is shown before the invoker has run.
        awardView.setVisibility(View.INVISIBLE);
        awardView.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        setContentView(awardView);
        awardView.post(() -> new PermissionAwardDialogInvoker(this).invoke());
    }

    void showAward() {
        // A missing extra shows 0.
        awardView.setText(String.valueOf(getIntent().getIntExtra(EXTRA_AWARD, 0)));
        awardView.setVisibility(View.VISIBLE);
    }
}
