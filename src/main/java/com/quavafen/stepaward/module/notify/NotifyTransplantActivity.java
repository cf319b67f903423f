/*
 * A screen that only relays: on creation it cancels the notification through RemainNotifier and
 * finishes at once. The static showing flag is true from onCreate until onDestroy, and isShowing
 * reads it.
 */
package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * 常驻通知栏的中转页：点击关闭时打开，收起通知后立即结束
 */
public class NotifyTransplantActivity extends Activity {

    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        RemainNotifier.INSTANCE.cancelNotification(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        showing = false;
        super.onDestroy();
    }
}
