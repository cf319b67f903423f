/*
 * Static layer that web and login code calls to reach SDK state. Most methods forward one-to-one
 * to AdSdkFacade, event tracking goes to AdCore, and the winning dialog and login go to services
 * found through ModuleService. getStatusJson gathers several facade reads into one JSON string.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页、登录相关功能使用的 SDK 入口
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static Application getApplication() {
        return AdSdkFacade.getApplication();
    }

    public static SceneAdParams getSceneParams() {
        return AdSdkFacade.getSceneParams();
    }

    public static boolean isDebug() {
        return AdSdkFacade.isDebug();
    }

    public static void legacyHook() {
        AdSdkFacade.legacyHook();
    }

    public static JSONObject buildRequestHeader() {
        return AdSdkFacade.buildRequestHeader();
    }

    public static Activity getTopActivity() {
        return AdSdkFacade.getTopActivity();
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return AdSdkFacade.getWxLoginCallback();
    }

    public static void setExtraParam(String extraParam) {
        AdSdkFacade.setExtraParam(extraParam);
    }

    public static String signRequest(String body) {
        return AdSdkFacade.signRequest(body);
    }

    public static void trackSensorEvent(String event, JSONObject properties) {
        AdCore.trackSensorEvent(event, properties);
    }

    public static void showWinningDialog(String json, SceneAdPath path) {
        // Looks the service up on each call, so no reference is held between calls.
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(json, path);
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        return AdSdkFacade.getLogoutUiStyle();
    }

    public static void launchAdActivity(Activity activity) {
        AdSdkFacade.launchAdActivity(activity);
    }

    public static void bindActivity(Activity activity) {
        AdSdkFacade.bindActivity(activity);
    }

    /**
     * 网页要求登录：按设备信息登录用户模块
     */
    public static void gotoLogin() {
        // Both callbacks are empty, so the method returns once the request starts and tells its
        // caller nothing about success or failure.
        ModuleService.getService(IUserService.class).loginByAdHead(response -> {
        }, error -> {
        });
    }

    /**
     * SDK 当前状态（给网页）：是否已初始化、网络环境、调试、产品、渠道、是否已登录
     */
    public static String getStatusJson(Context context) {
        // Built key by key; if a put throws, keys added before it stay, later ones are missing,
        // and a string is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("inited", AdSdkFacade.isInited());
            json.put("netMode", AdSdkFacade.getNetMode());
            json.put("debug", AdSdkFacade.isDebug());
            json.put("prdid", AdSdkFacade.getPrdid());
            json.put("channel", AdSdkFacade.resolveChannel(context));
            json.put("login", AdSdkFacade.isUserLoggedIn());
        } catch (JSONException e) {
            // Only printed, never rethrown, so callers always get a JSON string, at worst {} when
            // the first put fails.
            e.printStackTrace();
        }
        return json.toString();
    }
}
