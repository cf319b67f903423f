/*
 * Keeps a process-wide set of activity names and checks a name against it.
 * StatsReporter.reportAndRecord calls register and then checkActivity with the same value. When a
 * name is not found, checkActivity builds a formatted message from a string resource and passes it
 * to logInvalid.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityRegistry {

    private final Set<String> activityNames = new HashSet<>();

    private ActivityRegistry() {
    }


    /**
     * A null or empty name counts as unregistered even if it was added, so checkActivity treats it
     * as invalid.
     */
    private boolean isRegistered(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        return activityNames.contains(activityName);
    }

    private static ActivityRegistry instance;

    /**
     * The instance is created lazily on the first call, and every later call returns that same
     * object.
     */
    static ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }


    private void logInvalid(String message) {
        // 当前不做任何处理
    }


    /**
     * The message is only formatted when the lookup fails, but the context is fetched on every
     * call.
     */
    void checkActivity(String activityName) {
        Context context = BaseApplicationProxy.getContext();
        if (!isRegistered(activityName)) {
            logInvalid(context.getResources().getString(R.string.activity_show_invalid_activity, activityName));
        }
    }


    void register(String activityName) {
        activityNames.add(activityName);
    }


}
