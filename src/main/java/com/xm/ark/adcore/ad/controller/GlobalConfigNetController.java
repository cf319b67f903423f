/*
 * Requests the global configuration through SecurityNetRequest. getNewUrl is overridden to build
 * URLs on host 3 with this controller's function name. requestGlobalConfig sends a JSON body that
 * holds the scene's group-package flag and the current PersistentCounter value.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PersistentCounter;

/**
 * 全局配置的请求
 */
public class GlobalConfigNetController extends BaseNetController {
    private static final String funName= StringDecoder.decrypt("");

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {return StringDecoder.decrypt("");}

    @Override
    protected String getNewUrl(String param){
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), param);
    }

    public void requestGlobalConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getNewUrl(StringDecoder.decrypt(""));
        // 是否是分包类型
        JSONObject requestParams = null;
        // A failing put is ignored, and the request is still sent with whatever fields were added
        // before the failure.
        try {
            requestParams = new JSONObject();
            requestParams.put(StringDecoder.decrypt(""), AdSdkFacade.getSceneParams().isSupportGroupPackages());
            requestParams.put(StringDecoder.decrypt(""), PersistentCounter.getInstance().getValue());
        } catch (JSONException e) {
            //ignore
        }
        // Volley retry policy: a 30 s initial timeout, up to 3 retries and a backoff multiplier of
        // 1, so Volley doubles the timeout on each retry (30 s, 60 s, 120 s, 240 s).
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                .Url(url)
                .Json(requestParams)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
                .build();
        request.request();
    }
}
