/*
 * Delays showing PermissionStatementActivity by 500 ms through a main-looper Handler, so a
 * permission result that arrives first cancels the launch before anything appears. Only one launch
 * is queued at a time: scheduling cancels the previous launch and replaces pendingText, which the
 * handler reads when the message fires.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.AdSdkFacade;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 权限申请界面弹出
 */
public class PermissionStatementLauncher {

    /**
     * The message code used for every launch, so removeMessages with it drops only queued
     * launches.
     */
    private final int launchMode = 1;

    private String pendingText;
    private Handler handler;


    public PermissionStatementLauncher() {
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    public void cancelLaunch() {
        handler.removeMessages(launchMode);
        // Posted even when no banner is showing, and it closes any PermissionStatementActivity
        // that is already open.
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionStatementEvent());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void scheduleLaunch(String text) {
        cancelLaunch();

        // Read by the handler only when the delayed message fires.
        pendingText = text;
        Message message = handler.obtainMessage(launchMode);
        // 延迟500ms后启动界面
        handler.sendMessageDelayed(message, 500);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    private class LaunchHandler extends Handler {

        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == launchMode) {
                Context context = AdSdkFacade.getApplication();
                Intent intent = new Intent();
                // NEW_TASK is needed because the application context, not an activity, starts the
                // banner. The extra key is computed the same way as
                // PermissionStatementActivity.EXTRA_TEXT.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(com.obraren.step_obraren.o0O0o0oO.oOOo00oo(""), pendingText);
                context.startActivity(intent);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
