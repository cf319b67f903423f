/*
 * Shows the data forwarded from SignInDialogActivity and runs SignInResultAdClosedCallback on
 * click. It starts SignInResultAdShownCallback as soon as it is created.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 签到结果弹窗：广告显示后可关闭，广告关闭后结束
 */
public class SignInResultDialogActivity extends AppCompatActivity {

    private TextView contentView;
    /**
     * Gates finishing: onAdClosed does nothing until onAdShown has set this flag.
     */
    private boolean adShown;

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, SignInResultDialogActivity.class);
        intent.putExtra(SignInDialogActivity.EXTRA_DATA, data);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new TextView(this);
        contentView.setText(getIntent().getStringExtra(SignInDialogActivity.EXTRA_DATA));
        contentView.setOnClickListener(v -> new SignInResultAdClosedCallback(this).invoke());
        setContentView(contentView);
        // Runs after contentView is assigned, since onAdShown uses it.
        new SignInResultAdShownCallback(this).invoke();
    }

    void onAdShown() {
        adShown = true;
        contentView.setClickable(true);
    }

    void onAdClosed() {
        // A close that comes before the ad has been shown leaves the dialog open.
        if (adShown) {
            finish();
        }
    }
}
