/*
 * Decides whether a module's end-of-play reward dialog should auto-show, keyed by module name in
 * its own preferences file. A stored timestamp records the last auto show and blocks another one
 * while TimeCompat reports the same day. Callers check with needShowPlayEndDialog and must call
 * recordLastAutoShowRewardDialogTime after showing, otherwise the dialog keeps qualifying.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 额外奖励：模块玩完后的奖励弹窗，每个模块每天自动弹一次，且要有可领的奖励次数
 */
public class ExtraRewardController {

    private static volatile ExtraRewardController instance;

    private final SharePrefenceUtils prefs;

    private ExtraRewardController(Context context) {
        // The application context keeps the long-lived singleton from holding on to whatever
        // context was passed in first.
        prefs = new SharePrefenceUtils(context.getApplicationContext(), "scenesdk_extra_reward");
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean moduleBean) {
        if (moduleBean == null || moduleBean.getUsableAwardCount() <= 0) {
            return false;
        }
        String key = moduleBean.getModuleName();
        // A module with no name, or one never recorded, always qualifies, and because a name is
        // required to record a show, nameless modules are never limited.
        if (TextUtils.isEmpty(key) || !prefs.contains(key)) {
            return true;
        }
        return !TimeCompat.isSameDay(prefs.getLong(key), TimeCompat.currentTimeMillis());
    }

    public void recordLastAutoShowRewardDialogTime(String key) {
        if (!TextUtils.isEmpty(key)) {
            prefs.putLong(key, TimeCompat.currentTimeMillis());
        }
    }
}
