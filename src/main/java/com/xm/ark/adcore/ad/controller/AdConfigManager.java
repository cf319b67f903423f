/*
 * Process-wide singleton that fetches the commerce configuration over the network and stores
 * switch values locally. fetchCommerceConfig passes both callbacks to a CommerceNetController
 * built from the application context. saveConfig writes two booleans and a timestamp into a
 * preferences file named by a decoded string.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * @describe 配置获取，本地存储
 */
public class AdConfigManager {

    private final CommerceNetController commerceController;
    private static final String prefsName = StringDecoder.decrypt("");
    /**
     * 单例
     */
    private static volatile AdConfigManager instance;

    private AdConfigManager(Context context) {
        // Only the application context is passed on, so the singleton keeps no reference to
        // whatever context the caller supplied.
        commerceController = new CommerceNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field; the context matters only on the first call,
     * and later calls ignore it.
     */
    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        return instance;
    }

    public void fetchCommerceConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail){
        commerceController.requestCommerce(success, fail);
    }

    public void saveConfig(boolean bannerSwitch, boolean articleSwitch, long timeMs) {
        // A fresh preferences helper is opened on every call; the banner switch, article switch
        // and time are each written under a decoded key.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringDecoder.decrypt(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decrypt(""), bannerSwitch);
        sharePrefenceUtils.putBoolean(StringDecoder.decrypt(""), articleSwitch);
        sharePrefenceUtils.putLong(StringDecoder.decrypt(""), timeMs);
    }

}
