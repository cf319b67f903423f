/*
 * A stateless static helper. It forwards to AdSdkFacade for the Application and to the scene-ad
 * module service for event tracking.
 */
package com.xm.ark.adcore.core;

import android.app.Application;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 支撑模块使用的 SDK 入口
 */
public final class AdCore {

    private AdCore() {
    }

    public static Application getApplication() {
        return AdSdkFacade.getApplication();
    }

    public static void trackSensorEvent(String event, JSONObject properties) {
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(event, properties);
    }
}
