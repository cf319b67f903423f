/*
 * Tracks whether any activity of the app is started and tells registered listeners when the app
 * crosses into or out of the foreground. The singleton registers itself with the Application on
 * the first getInstance(), so activities already started before then are not counted. The
 * started/stopped callbacks keep a count of started activities: the first start sends true, and
 * the stop that brings the count back to zero sends false.
 */
package com.xm.ark.adcore.core.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xm.ark.adcore.core.AdSdkFacade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdEvent;

/**
 * 应用进入前台/退到后台的通知：按已启动的Activity数判断
 */
public class ProcessLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Double-checked locking needs volatile so another thread never sees a partly built instance.
     */
    private static volatile ProcessLifecycleObserver instance;

    /**
     * Copy-on-write lets notifyForeground iterate safely while a listener adds or removes itself
     * inside its own callback.
     */
    private final List<AdEvent> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    private ProcessLifecycleObserver(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static ProcessLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver(AdSdkFacade.getApplication());
                }
            }
        }
        return instance;
    }

    public void addListener(AdEvent listener) {
        // The contains check keeps one listener from being notified twice per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdEvent listener) {
        listeners.remove(listener);
    }

    private void notifyForeground(boolean foreground) {
        for (AdEvent listener : listeners) {
            listener.onForegroundChanged(foreground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: count 0 to 1 sends true; 1 to 2 sends nothing.
        if (++startedCount == 1) {
            notifyForeground(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity
        // started before registration.
        if (startedCount > 0 && --startedCount == 0) {
            notifyForeground(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
