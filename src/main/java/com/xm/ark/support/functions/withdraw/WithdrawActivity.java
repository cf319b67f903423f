/*
 * Apply-to-withdraw screen built in code: money text, coin text and a button in a vertical layout.
 * A tap asks the WithdrawController singleton to withdraw. Results come back as WithdrawEvent
 * through EventBus on the main thread and drive the button state and the two texts. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, so events never reach it after
 * it is destroyed.
 */
package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请提现页：按下提现按钮时由 WithdrawController 发出申请，结果（WithdrawEvent）显示可提余额与剩余金币
 */
public class WithdrawActivity extends BaseActivity {

    private TextView moneyText;
    private TextView coinText;
    private Button withdrawButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        moneyText = new TextView(this);
        coinText = new TextView(this);
        withdrawButton = new Button(this);
        withdrawButton.setText(R.string.scenesdk_withdraw_apply);
        // The activity is passed as the context for getIns.
        withdrawButton.setOnClickListener(v -> WithdrawController.getIns(this).withdraw());
        root.addView(moneyText);
        root.addView(coinText);
        root.addView(withdrawButton);
        setContentView(root);
        // Registration comes after the views exist, so an event that arrives at once never finds
        // null fields.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        // Code 1 disables the button, so taps have no effect until another event comes. Code 2
        // re-enables it and shows the data. Any other code only re-enables it.
        switch (event.getWhat()) {
            case 1:
                withdrawButton.setEnabled(false);
                break;
            case 2:
                withdrawButton.setEnabled(true);
                WithdrawBean bean = event.getData();
                if (bean != null) {
                    // A null amount shows as empty text. toPlainString prints the value without an
                    // exponent, for example 10 rather than 1E+1.
                    moneyText.setText(bean.getExtractableMoney() != null ? bean.getExtractableMoney().toPlainString() : "");
                    coinText.setText(String.valueOf(bean.getRemainderCoin()));
                }
                break;
            default:
                withdrawButton.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate. Without it, EventBus would keep
        // delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
