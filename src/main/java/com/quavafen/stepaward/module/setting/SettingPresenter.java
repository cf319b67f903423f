/*
 * Presenter whose refreshSettings wipes the stored session, empties the network auth token, posts
 * a LoginEvent on the default EventBus, and then tells its listener. destroy marks the presenter
 * as destroyed and drops the listener. Calls made after destroy still clear the session and post
 * the event, but they skip the listener.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.obraren.tool.network.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainTabContract;
import unnamed.AppPrefsStore;

public class SettingPresenter implements MainTabContract {

    private SettingChangeListener listener;
    private boolean destroyed;

    public SettingPresenter(Context context, SettingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void refreshSettings() {
        AppPrefsStore.clearSession();
        NetworkUtils2.setAuthToken("");
        EventBus.getDefault().post(new LoginEvent(4));
        // the listener is cleared once the presenter is destroyed
        if (!destroyed) {
            listener.onSettingChanged();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

}
