package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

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
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(json, path);
    }
}
