/*
 * Base for per-service API controllers. It holds the application context and the shared Volley
 * queue from NetWorker. It builds URLs through NetSeverUtils.getUrl from a host, the subclass's
 * service name and a path. Its post helper sends JSON and decodes the reply with Gson into a
 * DataResponse passed to a ResponseCallback.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import org.json.JSONObject;

import unnamed.DataResponse;
import unnamed.ResponseCallback;

/**
 * 各业务接口控制器的基类：持有请求队列，按服务名拼接地址
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        // Keeps the application context so a controller does not hold an Activity; a null context
        // stays null.
        mContext = context != null ? context.getApplicationContext() : null;
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /**
     * 服务名
     */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /**
     * Uses the given service name instead of getFunName(), still on getHost().
     */
    protected String getUrl(String funName, String path) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }

    /**
     * getNewUrl and getHostCommerceNew build the same URL, on the new commerce host.
     */
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    /**
     * POST 到本服务的 path，返回的数据解析为 dataClass 交给回调
     */
    protected <T> void post(String tag, String path, Class<T> dataClass, JSONObject params,
                            ResponseCallback<DataResponse<T>> callback) {
        requestBuilder()
                .Url(getUrl(path))
                .Json(params)
                .Success(response -> {
                    DataResponse<T> dataResponse = new DataResponse<>();
                    // Gson parses the whole response text into dataClass, so dataClass must match
                    // the full JSON. On failure, onFail receives only the error's message, not a
                    // status code.
                    dataResponse.setData(new Gson().fromJson(response.toString(), dataClass));
                    callback.onSuccess(dataResponse);
                })
                .Fail(error -> callback.onFail(error.getMessage()))
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
