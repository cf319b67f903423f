/*
 * Watches activity lifecycle events through one shared instance from getInstance. An activity is
 * skipped when a cached reflective check or a fixed list of name and type tests matches it.
 * onStopped records when a non-skipped activity stopped. onStarted then uses that time, the
 * hasPendingLaunch flag and network availability to pick a branch. pageCheckCache is static, so
 * all instances share it.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.ext.NetworkUtils2;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.ProviderRegistry;

public class LaunchActivityWatcher implements ActivityTracker.ActivityListener {
    private static LaunchActivityWatcher sInstance;
    /**
     * While true, onStarted returns before any checks; onStopped clears it for non-skipped
     * activities.
     */
    private boolean hasPendingLaunch;
    /**
     * Milliseconds since the epoch at the last non-skipped stop; 0 means there is no usable stop
     * time.
     */
    private long lastPauseTime;
    public boolean launchSkipped = false;
    
    /**
     * Maps canonical class name to the reflective result, so each class is checked by reflection
     * at most once after it succeeds.
     */
    private static Map<String, Boolean> pageCheckCache = new HashMap<>();

    private LaunchActivityWatcher() {
    }

    public static LaunchActivityWatcher getInstance() {
        if (sInstance == null) {
            synchronized (LaunchActivityWatcher.class) {
                if (sInstance == null) {
                    sInstance = new LaunchActivityWatcher();
                }
            }
        }
        return sInstance;
    }

    public static boolean isExcludedActivity(Activity activity) {
        String className = activity.getClass().getCanonicalName();
        // Anonymous or local classes (null canonical name) and classes outside the app's package
        // are never excluded and never cached.
        if (className == null || !className.contains(activity.getPackageName())) {
            return false;
        }

        if (!pageCheckCache.containsKey(className)) {
            try {
                // Loads the class named by the fragment provider and calls a static method on it
                // that takes the Activity, because invoke is given a null target.
                Class<?> checkClass = Class
                        .forName(ProviderRegistry.getInstance().getFragmentProvider().getWithdrawFragment());
                Method method = checkClass.getMethod(StringDecoder.decode(""), Activity.class);
                Object result = method.invoke(null, activity);
                boolean isExcluded = (Boolean) result;
                pageCheckCache.put(className, isExcluded);
                return isExcluded;
            } catch (Exception e) {
                // A failure, including a null result that fails to unbox, returns false without
                // caching, so the next call tries reflection again.
                e.printStackTrace();
            }
            return false;
        } else {
            return pageCheckCache.get(className);
        }
    }

    private boolean shouldSkipActivity(Activity activity) {
        if (isExcludedActivity(activity)) {
            StringDecoder.decode("");
            return true;
        }

        // Returns false only when every substring test and both instanceof tests fail; any single
        // match falls through to return true.
        if (!activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !(activity instanceof LaunchActivity) &&
                !(activity instanceof LaunchAdActivity) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode("")) &&
                !activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            return false;
        }

        StringDecoder.decode("");
        return true;
    }

    @Override
    public void onStopped(Activity activity) {
        StringDecoder.decode("");

        // Skipped activities leave lastPauseTime unchanged, so stopping one of them does not count
        // as time spent away.
        if (shouldSkipActivity(activity)) {
            return;
        }

        hasPendingLaunch = false;
        lastPauseTime = System.currentTimeMillis();

        // \u8bb0\u5f55\u6682\u505c\u65f6\u95f4
        StringDecoder.decode("");
    }

    @Override
    public void onCreated(Activity activity) {
        // No operation
    }

    @Override
    public void onStarted(Activity activity) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        // \u9700\u8981\u5ffd\u7565\u7684Activity\uff0c\u5219\u8df3\u8fc7
        if (hasPendingLaunch || shouldSkipActivity(activity)) {
            // \u5982\u679c\u662fMainActivity\uff0c\u91cd\u7f6elastPauseTime
            if (activity instanceof MainActivity) {
                lastPauseTime = 0;
            }
            return;
        }

        // \u91cd\u7f6e\u8df3\u8fc7\u6d41\u7a0b\u6807\u8bb0
        launchSkipped = false;

        StringDecoder.decode("");
        if (!NetworkUtils2.isAvailable()) {
            return;
        }

        // Example: a stop at 1,000 and a start at 12,500 gives 11,500 > 10,000, so the first
        // branch runs; a start at 9,000, or a lastPauseTime of 0, takes the else branch.
        if (lastPauseTime > 0 &&
                System.currentTimeMillis() - lastPauseTime > 10 * 1000) {
            // \u8ddd\u79bb\u4e0a\u6b21\u6682\u505c\u8d85\u8fc710\u79d2
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
