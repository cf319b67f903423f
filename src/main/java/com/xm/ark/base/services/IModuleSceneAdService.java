/*
 * Core module service. It exposes the host app's Application and context, SDK version and
 * debug/test flags, keys, page URLs, channel and device identifiers, and upload filters, plus
 * event tracking and launch entry points. Unlike the other services it declares no EmptyService,
 * so a real implementation must be provided.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * SDK 核心模块服务
 */
public interface IModuleSceneAdService extends IModuleService {

    /**
     * These two match BaseModuleService's getters, so an implementation that extends it already
     * satisfies them.
     */
    Application getApplication();

    Context getApplicationContext();

    boolean isDebug();

    String getSDKVersionName();

    int getSDKVersionCode();

    boolean isTest();

    String getAk();

    String getSk();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    String getCurChannel();

    int getAppPversionCode();

    boolean isUseLocalAndroid();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    boolean isSceneAdParamEmpty();

    boolean isOnlyPreInit();

    String getActivityChannel();

    String getPrdId();

    IWxLoginCallback getWxLoginCallback();

    String getDeviceId();

    String getShumeiDeviceId();

    String getCdId();

    String getOaId();

    String getMidInfoDeviceId();

    String getStartFrom();

    boolean hasCsjUroiSdkInit();

    void trackEvent(String event, JSONObject ext);

    void trackError(JSONObject ext);

    int getNetMode();

    List<String> getFilterUploadEventList();

    boolean onlySpecialGroupUploadStatistics();

    boolean isDisableAndroidId();

    void launch(Context context, String from);

    JSONObject getRequestHeader();
}
