/*
 * Requests a value via CacheHelper.fetchValue from a path that is decoded and then prefixed with
 * the network base URL; the result is handed to the caller's IResponse.
 */
package com.quavafen.web.handle.ecpm.model;

import android.app.Application;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.CacheHelper;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.network.response.IResponse;

/**
 * ecpm 相关请求：服务器时间戳（签名用）
 */
public class EcpmModel {

    private final Application application;

    public EcpmModel(Application application) {
        this.application = application;
    }

    public void requestTimestamp(IResponse callback) {
        // The path is decoded on every call, before the base URL is added and the request executed
        // with callback.
        CacheHelper.fetchValue(NetworkUtils2.prependBaseUrl(StringDecoder.decode("")))
                .execute(callback);
    }
}
