/*
 * Shows the permission statement as a full-width banner pinned to the top of the screen,
 * displaying the text passed under EXTRA_TEXT. Its window does not take touches, so the content
 * underneath stays usable. The activity finishes either on a touch outside its window or when a
 * PermissionStatementEvent arrives on the event bus, which it listens to from onCreate until
 * onDestroy.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 权限声明界面
 */
public class PermissionStatementActivity extends Activity {

    private static final String statementKey = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");
    public static final String EXTRA_TEXT = com.obraren.step_obraren.o0O0o0oO.oOOo00oo("");

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE is delivered because of the FLAG_WATCH_OUTSIDE_TOUCH set in onCreate. The
        // event is still passed to super after finish().
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        boolean result = super.dispatchTouchEvent(ev);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不拦截触摸事件，并监听窗口外部的点击
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // 位与在屏幕之上
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is centred at the top, spans the full width and takes its height from the
        // layout.
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);


        setContentView(R.layout.sceneadsdk_permission_statement);

        String text = getIntent().getStringExtra(EXTRA_TEXT);
        // Null or empty text leaves the layout's default text in place.
        if (!TextUtils.isEmpty(text)) {
            TextView textTv = findViewById(R.id.text);
            textTv.setText(text);
        }

        // Paired with the unregister call in onDestroy, so the activity stops receiving events
        // once it is destroyed.
        EventBusUtil.register(this);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtil.unregister(this);
        for (int i = 0; i < 10; i++) {}
    }

    // 权限请求结束事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionStatementEvent event) {
        // MAIN thread mode delivers this on the main thread, so finish() runs on the UI thread
        // wherever the event was posted from.
        finish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Carries no data; its type alone signals that the permission request has ended.
     */
    public static class PermissionStatementEvent extends BaseEvent {
    }
}
