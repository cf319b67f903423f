/*
 * Static entry point of the SDK that keeps the Application, the integrator's SceneAdParams and the
 * device identifiers in static fields. init must run first: it stores the Application and params,
 * starts the module services and the ad source manager, and starts the cache monitor on the first
 * call. setup and legacyHook add a two-stage start in which a pre-init is completed later. Most
 * other methods read the stored params with null fallbacks or forward to services obtained from
 * ModuleService.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;

import com.xm.ark.base.logout.LogoutUiStyle;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.EventWrapper;
import unnamed.StringPair;

/**
 * SDK 入口：保存初始化参数与 Application，创建模块服务，提供设备标识、渠道、请求头等公共信息
 */
public final class AdSdkFacade {

    /**
     * Set by init and null before it. getApplication, getContext, legacyHook and
     * buildRequestHeader all read it.
     */
    private static Application sApplication;
    /**
     * While this is unset, the getters below return null, false or the online net mode.
     */
    private static SceneAdParams sSceneAdParams;
    /**
     * Volatile so that readers outside the synchronized init see the flag once it is set. Nothing
     * here resets it to false.
     */
    private static volatile boolean sInited;
    /**
     * True after a setup with onlyPreInit true; legacyHook reads it to run the full setup.
     */
    private static boolean sReinitPending;
    private static String sExtraParam;
    /**
     * One shared instance, changed in place by the three setters. getMdidInfo hands out this same
     * object, so holders see later updates.
     */
    private static final MdidInfo sMdidInfo = new MdidInfo();

    private AdSdkFacade() {
    }

    /**
     * 用接入方的参数初始化 SDK
     */
    public static synchronized void init(Application application, SceneAdParams params) {
        // The Application and params are stored before the module services start, so anything
        // created during init can already read them through the getters.
        sApplication = application;
        sSceneAdParams = params;
        ModuleService.init(application);
        AdSourceManager.getInstance(params);
        // Only the first init starts the cache monitor. Later calls replace the Application and
        // params but skip this step.
        if (!sInited) {
            // the high-eCPM recycle: follows the foreground and hands unused cached ads on when the global config turns it on
            new AdCacheMonitor().onForeground();
        }
        sInited = true;
    }

    /**
     * 按已有参数（没有时用默认参数）初始化；onlyPreInit 为 true 时只做预初始化，之后还需再次初始化
     */
    public static synchronized void setup(Application application, boolean onlyPreInit, boolean debugLog) {
        // A repeated setup reuses the params from the earlier init. Only when none exist does it
        // build default params.
        init(application, sSceneAdParams != null ? sSceneAdParams : SceneAdParams.builder().build());
        // Set after init, so the flag reflects the last call: onlyPreInit true marks a pending
        // reinit, and false clears it.
        sReinitPending = onlyPreInit;
        // debugLog true turns logging on, but false never turns it off.
        if (debugLog) {
            LogUtils.setLogEnable(true);
        }
    }

    public static void setupWithDefaults(Application application, boolean onlyPreInit) {
        setup(application, onlyPreInit, false);
    }

    public static boolean isInited() {
        return sInited;
    }

    public static boolean isInitialized() {
        return sInited;
    }

    public static boolean isEnabled() {
        return sInited;
    }

    /**
     * 只做了预初始化，还需再次初始化
     */
    public static boolean isReinitPending() {
        return sReinitPending;
    }

    /**
     * 用户成为非自然量用户（或审核模式关闭）时：只做过预初始化的 SDK 完成初始化
     */
    public static void legacyHook() {
        // Runs only when a pre-init happened and an Application is known. The nested setup with
        // onlyPreInit false clears the flag, so a second call does nothing.
        if (sReinitPending && sApplication != null) {
            setup(sApplication, false, false);
        }
    }

    /**
     * 注销页面的样式
     */
    public static LogoutUiStyle getLogoutUiStyle() {
        return LogoutUiStyle.InfoClear;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static SceneAdParams getSceneParams() {
        return sSceneAdParams;
    }

    public static boolean isDebug() {
        return sSceneAdParams != null && sSceneAdParams.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static void setDebugLogEnabled(boolean enabled) {
        LogUtils.setLogEnable(enabled);
    }

    public static int getNetMode() {
        // Without params, the online mode is assumed.
        return sSceneAdParams != null ? sSceneAdParams.getNetMode() : SceneAdParams.NET_MODE_ONLINE;
    }

    /**
     * 是否测试环境
     */
    public static boolean isTestMode() {
        return getNetMode() == SceneAdParams.NET_MODE_TEST;
    }

    public static boolean isNetAvailable() {
        return isTestMode();
    }

    /**
     * 调试页显示的 Mustang 编号：接入方参数里的 Mustang appId
     */
    public static String getMustangUserNum() {
        return sSceneAdParams == null ? null : sSceneAdParams.getMustangAppId();
    }

    public static String getPrdid() {
        return sSceneAdParams != null ? sSceneAdParams.getPrdid() : null;
    }

    public static String getProductId() {
        return getPrdid();
    }

    public static String getChannel() {
        return sSceneAdParams != null ? sSceneAdParams.getChannel() : null;
    }

    public static String getActivityChannel() {
        if (sSceneAdParams == null) {
            return null;
        }
        String activityChannel = sSceneAdParams.getActivityChannel();
        // A null or empty activity channel falls back to the plain channel. For example, activity
        // channel "" and channel "c1" gives "c1".
        return TextUtils.isEmpty(activityChannel) ? sSceneAdParams.getChannel() : activityChannel;
    }

    public static String resolveChannel(Context context) {
        return getActivityChannel();
    }

    public static String getWxAppId() {
        return sSceneAdParams != null ? sSceneAdParams.getWxAppId() : null;
    }

    public static String getExtraParam() {
        return sExtraParam;
    }

    public static void setExtraParam(String extraParam) {
        sExtraParam = extraParam;
    }

    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static void setCdid(String cdid) {
        sMdidInfo.cdid = cdid;
    }

    public static void setOaid(String oaid) {
        sMdidInfo.oaid = oaid;
    }

    public static void setDeviceid(String deviceId) {
        sMdidInfo.deviceid = deviceId;
    }

    /**
     * True once a non-empty oaid has been set; an empty string counts as not ready.
     */
    public static boolean isOaidReady() {
        return !TextUtils.isEmpty(sMdidInfo.oaid);
    }

    /**
     * A non-empty stored device id wins. Otherwise the system ANDROID_ID is read on each call
     * through the given context, which must not be null.
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sMdidInfo.deviceid)) {
            return sMdidInfo.deviceid;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static JSONObject buildRequestHeader() {
        // Built from the stored Application, so it needs init first. buildHeadJson uses the
        // caller's Activity instead and returns the JSON as text.
        return NetSeverUtils.getPheadJson(sApplication);
    }

    public static String buildHeadJson(Activity activity) {
        return NetSeverUtils.getPheadJson(activity).toString();
    }

    public static String encodeString(String text) {
        return EncodeUtils.encryptMessage(text);
    }

    public static String signRequest(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    public static void trackInnerEvent(JSONObject properties) {
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), properties);
    }

    /**
     * 把一条消息（键、数据）发给打开着的网页页面，页面再交给自己的 JS
     */
    public static void postEvent(String key, String data) {
        // Posted on EventBus's default bus as an EventWrapper holding 0 and the key/data pair.
        // Only subscribers registered at the moment of posting receive it.
        EventBus.getDefault().post(new EventWrapper(0, new StringPair(key, data)));
    }

    /**
     * 按拉起参数（JSON）打开页面：交给 SDK 服务的拉起处理
     */
    public static void openLaunchPage(Context context, String params) {
        ModuleService.getService(IModuleSceneAdService.class).launch(context, params);
    }

    /**
     * 设置页、网页里的注销账号：打开注销页面（地址与拉起参数是隐藏串）
     */
    public static void launchAdActivity(Activity activity) {
        openLaunchPage(activity, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
    }

    /**
     * 签到弹窗（趣走行风格）交给支撑模块打开
     */
    public static void showQzxSignInDialog2(QzxSignInDialogBean bean, SceneAdPath path) {
        ModuleService.getService(ISupportService.class).showQzxSignInDialog(bean, path);
    }

    /**
     * 设置页的撤回授权：再问一次隐私授权，不同意就关掉应用的全部页面
     */
    public static void bindActivity(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.launch(activity, null, ActivityUtils::finishAllActivities);
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isMainProcessContext(Context context) {
        // Compares the current process name with the package name, the name Android gives the main
        // process by default. A null context gives false.
        return context != null && TextUtils.equals(ProcessUtils.getCurrentProcessName(), context.getPackageName());
    }

    public static boolean isUserLoggedIn() {
        // Logged in means the user service returns non-null Wx user info. getUserIdentify returns
        // null in exactly the case where this returns false.
        return ModuleService.getService(IUserService.class).getWxUserInfo() != null;
    }

    public static String getUserIdentify() {
        WxUserLoginResult user = ModuleService.getService(IUserService.class).getWxUserInfo();
        return user != null ? user.getUserId() : null;
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }

    /**
     * 微信登录信息取自用户模块
     */
    public static IWxLoginCallback getWxLoginCallback() {
        // The lambda queries the user service on every call, so it reflects the current login, not
        // the state when the callback was created.
        return () -> ModuleService.getService(IUserService.class).getWxUserInfo();
    }

    /**
     * 设备标识：cdid（数盟）、oaid、设备 id
     */
    public static class MdidInfo {
        /**
         * These fields are written only through AdSdkFacade's setters; from outside the facade the
         * class exposes getters only.
         */
        private String cdid;
        private String oaid;
        private String deviceid;

        public String getCdid() {
            return cdid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getDeviceid() {
            return deviceid;
        }
    }
}
