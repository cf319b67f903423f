/*
 * Requests ad position configuration from host 3 through SecurityNetRequest, choosing between two
 * decoded endpoint paths by the scene's group-package flag. Four request methods send the same
 * kind of POST with a 30 s Volley retry policy and differ only in the body. requestPositionConfig
 * sends the PersistentCounter value, and the Basic and Alt variants send an empty JSON object.
 * requestSignedPositionConfig adds the sign key, the counter, the strategy id cached for that key
 * and a flag tied to an ad source's target code. The two methods that fill in fields report any
 * exception through the failure listener instead of throwing.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.PersistentCounter;

/**
 * 广告源位配置请求
 */
public class PositionConfigNetController extends BaseNetController {
    private static final String funName = StringDecoder.decrypt("");

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decrypt("");
    }

    @Override
    protected String getNewUrl(String param) {
        // Every endpoint of this controller is built here, so all four requests go to host 3 under
        // this controller's function name.
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), param);
    }

    public void requestPositionConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // 根据是否分包选择不同的接口
        boolean isGroupPackage = AdSdkFacade.getSceneParams().isSupportGroupPackages();

        // The group-package flag decides which of the two decoded paths is requested.
        String url = isGroupPackage ?
                getNewUrl(StringDecoder.decrypt("")) :
                getNewUrl(StringDecoder.decrypt(""));

        JSONObject requestParams = new JSONObject();

        // Building and sending both happen inside the try, so a failure from PersistentCounter,
        // the put or the builder reaches fail as a VolleyError and nothing is sent.
        try {
            requestParams.put(StringDecoder.decrypt(""), PersistentCounter.getInstance().getValue());
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                    .Url(url)
                    .Json(requestParams)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
                    .build();
            request.request();
        } catch (Exception e) {
            fail.onErrorResponse(new VolleyError(e));
        }
    }

    public void requestPositionConfigBasic(Response.Listener<JSONObject> success, Response.ErrorListener fail){
        // Chooses the endpoint the same way as requestPositionConfig, but there is no try block,
        // so exceptions thrown while building the request reach the caller.
        String url = AdSdkFacade.getSceneParams().isSupportGroupPackages() ?
                getNewUrl(StringDecoder.decrypt("")) :
                getNewUrl(StringDecoder.decrypt(""));

        // The body stays empty; no counter value is sent.
        JSONObject requestParams = new JSONObject();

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

    public void requestPositionConfigAlt(Response.Listener<JSONObject> success, Response.ErrorListener fail){
        // Built step for step like requestPositionConfigBasic, with an empty body and exceptions
        // left to the caller.
        String url = AdSdkFacade.getSceneParams().isSupportGroupPackages() ?
                getNewUrl(StringDecoder.decrypt("")) :
                getNewUrl(StringDecoder.decrypt(""));

        JSONObject requestParams = new JSONObject();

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

    public void requestSignedPositionConfig(String signKey, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // 根据是否分包选择不同的接口
        boolean isGroupPackage = AdSdkFacade.getSceneParams().isSupportGroupPackages();

        String url = isGroupPackage ?
                getNewUrl(StringDecoder.decrypt("")) :
                getNewUrl(StringDecoder.decrypt(""));

        // Everything from the first put to request() sits in the try, so a failure in the counter,
        // the strategy lookup or the registry becomes a failure callback.
        try{
            JSONObject requestParms = new JSONObject();
            // signKey is sent as given and is also the key for the strategy-id lookup below.
            requestParms.put(StringDecoder.decrypt(""), signKey);
            requestParms.put(StringDecoder.decrypt(""), PersistentCounter.getInstance().getValue());
            /**添加策略ID*/
            requestParms.put(StringDecoder.decrypt(""), AdConfigCache.getStrategyId(signKey));
            AdSourceRegistry.AdInfo2 adInfo2 = AdSourceRegistry.loadAdInfo(StringDecoder.decrypt(""));
            // The extra flag is added only when the registry returns info and its targetCode is at
            // least 220 (219 omits it, 220 sets it true); otherwise the key is absent rather than
            // false.
            if(adInfo2!=null && adInfo2.targetCode>=220){
                requestParms.put(StringDecoder.decrypt(""), true);
            }

            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                    .Url(url)
                    .Json(requestParms)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
                    .build();
            request.request();
        } catch (Exception e){
            fail.onErrorResponse(new VolleyError(e));
        }
    }
}
