/*
 * Tracks app sessions from activity lifecycle callbacks. Each pause stamps the session timer, and
 * each start checks whether the gap since the last recorded activity exceeds the timer's timeout.
 * When it does, the tracker records a first-open date if none is stored yet and clears a pending
 * flag. It then sends one tracking event through the SensorsDataTracker singleton, carrying
 * whether an event was already sent in this process and the started activity's class name. Only
 * the paused and started callbacks do any work.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreferenceStore;
import unnamed.DateFormatUtils;
import unnamed.FlagStore;
import unnamed.SessionTimer;

/**
 * 统计 activity 的生命周期回调
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG_KEY = StringDecoder.decode("");

    // 本进程中是否已上报过启动事件
    private boolean firstOpenSent = false;
    /**
     * Holds the first-open date string written by recordFirstOpenDate.
     */
    private AdPreferenceStore dateStore = new AdPreferenceStore();
    private FlagStore flagStore = new FlagStore();
    private SessionTimer sessionTimer = new SessionTimer();

    /**
     * 检查 session 是否超时
     */

    private boolean isSessionExpired() {
        // 当前时间不小于该下限
        long MIN_TIME = 946656000000L;
        // The clamp keeps a device clock set before the floor from producing a huge gap. The
        // absolute value also treats a clock moved backwards as elapsed time. Example: with a
        // 30000 ms timeout and a last activity 40000 ms ago, the gap is 40000, which is over
        // 30000, so the session counts as expired.
        long utc = Math.max(System.currentTimeMillis(), MIN_TIME);
        boolean expired = Math.abs(utc - sessionTimer.getLastActiveTime()) > sessionTimer.getSessionTimeout();
        String msg = StringDecoder.decode("") + expired;
        return expired;
    }


    private void recordFirstOpenDate() {
        // Writes only while the store is empty, so the first recorded date is never overwritten by
        // later sessions.
        if (TextUtils.isEmpty(dateStore.getStoredValue())) {
            dateStore.saveValue(DateFormatUtils.formatTime(System.currentTimeMillis(), StringDecoder.decode("") ));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sessionTimer.markPaused(System.currentTimeMillis());
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A start within the timeout of the last pause continues the current session and sends
        // nothing.
        if (isSessionExpired()) {
            recordFirstOpenDate();

            // 清除待处理标记
            if (flagStore.isPending()) {
                flagStore.setPending(false);
            }

            JSONObject property = new JSONObject();
            try {
                // This is false for the first session event in this process and true afterwards,
                // because the field is only flipped after a successful track call.
                property.put(StringDecoder.decode(""), firstOpenSent);
                try {
                    // The nested catch lets the event still go out without the class name if
                    // reading it fails.
                    property.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception ignored) {

                }

                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), property);
                firstOpenSent = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
