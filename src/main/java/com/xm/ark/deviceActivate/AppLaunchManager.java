/*
 * Keeps the privacy-consent and launch state in the scenead_app_launch preferences file. Consent
 * counts only while the agreed flag is set and the stored version equals the current policy
 * version, which is the app's version name. A new version name therefore makes registerCallback
 * show the dialog again. On agreement it saves the state, initializes the sensors tracker, then
 * calls onAgree.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.sensorsdata.SensorsDataTracker;

/**
 * 启动时的隐私授权状态：是否已同意隐私协议（同意前不取设备信息、埋点先缓存）、同意时的协议版本，
 * 以及激活前是否先做自然量预判
 */
public class AppLaunchManager {

    /** 隐私弹窗展示 */
    public static final int STATUS_SHOW = 1;
    /** 隐私弹窗被拒绝 */
    public static final int STATUS_REFUSE = 2;

    private static final String SP_NAME = "scenead_app_launch";
    private static final String KEY_AGREED = "privacy_agreed";
    private static final String KEY_AGREED_VERSION = "privacy_agreed_version";
    private static final String KEY_NATURE_CHECK = "nature_check_enabled";
    private static final String KEY_READY = "launch_ready";

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AppLaunchManager instance;

    private AppLaunchManager() {
    }

    /**
     * Opens the preferences on every call, so the manager itself holds no state.
     */
    private static SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdSdkFacade.getApplication(), SP_NAME);
    }

    public static AppLaunchManager getInstance() {
        if (instance == null) {
            synchronized (AppLaunchManager.class) {
                if (instance == null) {
                    instance = new AppLaunchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 已同意隐私协议时直接回调 onAgree，否则弹出隐私协议弹窗：同意后记下授权再回调，拒绝时回调 onStatus(STATUS_REFUSE)
     */
    public void registerCallback(Activity activity, PrivacyCallback callback) {
        // Already agreed to this policy version: no dialog, and no STATUS_SHOW.
        if (!isLaunchPending()) {
            callback.onAgree();
            return;
        }
        callback.onStatus(STATUS_SHOW);
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> {
            // Keeps the current ready flag and stores the current policy version with the
            // agreement.
            updateLaunchState(true, isReady());
            // the consent is given: the sensors tracker reads the device info and sends the events it kept
            SensorsDataTracker.getInstance().initialize(false);
            callback.onAgree();
        }, () -> callback.onStatus(STATUS_REFUSE));
    }

    /**
     * 记下隐私授权与启动流程是否已完成；同意时同时记下所同意的协议版本
     */
    public void updateLaunchState(boolean agreed, boolean ready) {
        SharePrefenceUtils prefs = prefs();
        prefs.putBoolean(KEY_AGREED, agreed);
        prefs.putBoolean(KEY_READY, ready);
        if (agreed) {
            // Refusing does not clear a stored version, so getAgreementState still returns 1
            // afterwards.
            prefs.putString(KEY_AGREED_VERSION, getPolicyVersion());
        }
    }

    /**
     * 预判结果出来后更新：是否还需要自然量判断，启动流程是否已有结果
     */
    public void updateNatureState(boolean natureCheckEnabled, boolean ready) {
        SharePrefenceUtils prefs = prefs();
        prefs.putBoolean(KEY_NATURE_CHECK, natureCheckEnabled);
        prefs.putBoolean(KEY_READY, ready);
    }

    /**
     * 0：首次授权；1：曾同意过旧版本协议，协议有变更
     */
    public int getAgreementState() {
        String agreedVersion = prefs().getString(KEY_AGREED_VERSION);
        // Any stored version counts as a past agreement, even one equal to the current version; a
        // missing key reads as empty and gives 0.
        return agreedVersion == null || agreedVersion.isEmpty() ? 0 : 1;
    }

    /**
     * 隐私弹窗的样式，0 为默认样式
     */
    public int getLaunchMode() {
        return 0;
    }

    /**
     * 当前的隐私协议版本：随应用版本发布
     */
    public String getPolicyVersion() {
        Context context = AdSdkFacade.getApplication();
        String versionName = AppUtils.getAppVersionName(context, context.getPackageName());
        // A null version name becomes an empty string, so isLaunchPending can safely call equals
        // on the result.
        return versionName == null ? "" : versionName;
    }

    /**
     * 隐私协议同意前，启动流程还在等待
     */
    public boolean isLaunchPending() {
        SharePrefenceUtils prefs = prefs();
        // Example: the user agreed under version name 1.2 and the app was updated to 1.3; the
        // versions differ, so this returns true.
        return !(prefs.getBoolean(KEY_AGREED, false) && getPolicyVersion().equals(prefs.getString(KEY_AGREED_VERSION)));
    }

    /**
     * 隐私协议同意前不读取 Android ID
     */
    public boolean isDisableAndroidId() {
        return isLaunchPending();
    }

    public boolean isReady() {
        return prefs().getBoolean(KEY_READY, false);
    }

    public boolean isNatureCheckEnabled() {
        // Defaults to true, so prejudgment stays on until updateNatureState turns it off.
        return prefs().getBoolean(KEY_NATURE_CHECK, true);
    }

    /**
     * 激活前是否先做自然量预判
     */
    public boolean shouldPrejudge() {
        // Example: with the nature check on and the launch not ready this gives true; once
        // updateNatureState marks the launch ready, it gives false.
        return isNatureCheckEnabled() && !isReady();
    }
}
