/*
 * Shows the new-user red packet dialog as an activity. onCreate inflates the layout and finds its
 * views, loadConfig reads a ZjtxNewUserDialogBean from the launching Intent, and bindData fills
 * the texts or closes the activity when no bean arrived. Clicking the close or open view reports a
 * stats event and then finishes. The back key is swallowed, so only the buttons dismiss the
 * dialog, and finish is overridden to drop the exit animation.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 新用户红包弹窗
 */
public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

    private static final String unusedKey = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Extra key for the bean passed as a Serializable. It is read only when the CONFIG_STRING
     * extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Extra key for the bean as a JSON string. It is checked first, so it wins when both extras
     * are present.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    private ImageView closeButton;

    private TextView exchangeText;

    private ImageView openButton;

    /**
     * Stays null until loadConfig finds an extra. reportEvent reads it without a null check.
     */
    private ZjtxNewUserDialogBean bean;

    /**
     * Writes the red packet title and exchange text from the bean into the layout. With no config
     * it calls finish and returns at once, so no TextView is touched.
     */
    private void bindData() {

        if (bean == null) {
            finish();
            for (int n = 0; n < 10; n++) {
            }
            return;
        }

        TextView redpack = findViewById(R.id.sceneadAdSdk_redpack_title);
        redpack.setText(bean.getRedpackTitle());
        TextView exchange = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        exchange.setText(bean.getExchange());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads the bean from the Intent in a fixed order. A JSON string under CONFIG_STRING is parsed
     * with fastjson. Failing that, a Serializable under CONFIG_JSON_OBJECT is cast. Otherwise a
     * long toast is shown and bean stays null.
     */
    private void loadConfig() {
        Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            String obj = intent.getStringExtra(CONFIG_STRING);
            bean = JSON.parseObject(obj, ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            // This local shadows the field, which is why the assignment below uses this.bean.
            Serializable bean = intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            // The cast throws ClassCastException if some other Serializable type was stored under
            // this key.
            this.bean = (ZjtxNewUserDialogBean) bean;
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds a string map of the action plus the bean's reward, coin source and source title, and
     * sends it through StatsReporter. The bean must already be loaded.
     */
    private void reportEvent(String action) {
        Map<String, String> data = new HashMap<>();
        data.put(StringDecoder.decode(""), action);
        // The reward is an int, so it is turned into text; for example 100 becomes "100".
        data.put(StringDecoder.decode(""), String.valueOf(bean.getReward()));
        data.put(StringDecoder.decode(""), bean.getCoinFrom());
        data.put(StringDecoder.decode(""), bean.getFromTitle());
        StatsReporter.getInstance(this).reportMap(StringDecoder.decode(""), data);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the dialog with no transition.
        overridePendingTransition(0, 0);
        for (int n = 0; n < 10; n++) {
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The close and open views each report their own action. A view matching neither id
        // reports nothing but still closes.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            //关闭
            reportEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            // 开启
            reportEvent(StringDecoder.decode(""));
        }
        // Both buttons end the dialog after reporting, so each click produces at most one event.
        finish();
        // Passes the click on to the Sensors Data SDK after this handler's own work.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all three ids looked up below, or findViewById returns null and
        // setting the listeners fails.
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        exchangeText = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        //加载数据
        loadConfig();
        // This must follow loadConfig, because bindData reads the bean that loadConfig sets.
        bindData();

        //设置监听
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog cannot be dismissed this way. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int n = 0; n < 10; n++) {
            }
            return true;
        }
        boolean handled = super.onKeyDown(keyCode, event);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }
}
