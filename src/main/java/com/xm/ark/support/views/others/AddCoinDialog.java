/*
 * Dialog built in code that shows an added coin count through a format string and has an OK button
 * that dismisses it. open picks an activity to show it on, checks its inputs and builds the dialog
 * on the UI thread.
 */
package com.xm.ark.support.views.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.support.R;

import org.json.JSONObject;

/**
 * 网页改动金币数后弹出的提示：显示加上的金币数
 */
public class AddCoinDialog extends Dialog {

    private AddCoinDialog(Activity activity, int coin) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView coinText = new TextView(activity);
        coinText.setText(activity.getString(R.string.scenesdk_add_coin_format, coin));
        Button close = new Button(activity);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> dismiss());
        root.addView(coinText);
        root.addView(close);
        setContentView(root);
    }

    public static void open(Context context, JSONObject jsonObject) {
        // A context that is not an Activity falls back to the top activity from AdSdkFacade.
        Activity activity = context instanceof Activity ? (Activity) context : AdSdkFacade.getTopActivity();
        // Returns without a dialog when there is no activity, the activity is finishing, or the
        // JSON is null. Showing a dialog on a finishing activity can fail with a bad window token.
        if (activity == null || activity.isFinishing() || jsonObject == null) {
            return;
        }
        // runOnUiThread lets open be called from any thread. optInt gives 0 when "coin" is missing
        // or not a number.
        activity.runOnUiThread(() -> new AddCoinDialog(activity, jsonObject.optInt("coin")).show());
    }
}
