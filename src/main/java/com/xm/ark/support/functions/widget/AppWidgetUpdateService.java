/*
 * Background service that handles widget click intents and can run a periodic refresh loop.
 * onStartCommand reads the click type from the intent extras and routes it to the 1x1 or 3x1
 * handler; each handler reports a statistics key-value pair and logs the click. refreshHandler
 * repaints every widget every three seconds for as long as message 1 keeps re-posting itself, and
 * onDestroy removes that message to end the loop.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

/**
 * 负责实际更新
 */
public class AppWidgetUpdateService extends Service {

    public static final String EXTRA_TYPE                         = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread creating the
     * service, the main thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // 定时刷新
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                // Re-posting after 3000 ms each time makes a single message with what 1 drive an
                // endless three-second refresh cycle.
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reached from onStartCommand when the type extra equals TYPE_3X1_CLICK; it records the click
     * in statistics and in the log.
     */
    private void handle3x1Click(String targetActivityFullName, boolean
            startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.log(NewAppWidget.TAG, StringDecoder.decode(""));
    }

    private void handle1x1Click(String targetActivityFullName, boolean
            startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this).reportKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.log(NewAppWidget.TAG, StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Removing message 1 ends the refresh cycle, so the handler stops updating widgets after
        // the service is gone.
        refreshHandler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reports the start command to the analytics helper before any extras are read.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");
        // a sticky restart delivers a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            String type = bundle.getString(EXTRA_TYPE);
            String targetActivityFullName = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            // A missing flag defaults to false; a type that matches neither constant falls through
            // and does nothing.
            boolean startDefaultLaunchActivity = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            if (TYPE_1X1_CLICK.equals(type)) {
                handle1x1Click(targetActivityFullName, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
                handle3x1Click(targetActivityFullName, startDefaultLaunchActivity);
            }
        }

        // Restart behaviour is left to the base Service's default return value.
        return super.onStartCommand(intent, flags, startId);
    }

}
