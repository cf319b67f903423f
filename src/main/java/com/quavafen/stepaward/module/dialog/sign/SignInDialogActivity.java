/*
 * Shows the data string passed in the intent and runs SignInDialogCallback on click. When
 * onAdClosed is called, it hands the same data to SignInResultDialogActivity and finishes.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 签到弹窗：显示签到奖励，广告关闭后打开签到结果
 */
public class SignInDialogActivity extends AppCompatActivity {

    /**
     * SignInResultDialogActivity reads this key too, so both screens share one extra.
     */
    public static final String EXTRA_DATA = "data";

    private String data;

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, SignInDialogActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starter passed no data. It is kept here to forward to the result screen.
        data = getIntent().getStringExtra(EXTRA_DATA);
        TextView contentView = new TextView(this);
        contentView.setText(data);
        contentView.setOnClickListener(v -> new SignInDialogCallback(this).invoke());
        setContentView(contentView);
    }

    void onAdClosed() {
        // The result screen is started before this one finishes, so the data is handed on first.
        SignInResultDialogActivity.start(this, data);
        finish();
    }
}
