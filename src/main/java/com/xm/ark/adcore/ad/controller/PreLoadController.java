/*
 * Fetches ad position configs and the preload config through PositionConfigNetController, via one
 * process-wide instance. loadPositionConfig answers from AdConfigCache first and always asks the
 * server too; a parsed answer is written back to the cache, so later calls get a cached copy. Its
 * listener gets at most one callback: the cached config, or otherwise the server result or
 * failure. requestPreLoadConfig does no caching and parses the answer into PreLoadBean.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.base.net.ICommonRequestListener;

import unnamed.AdConfigCache;

/**
 * 广告位配置与预加载配置的获取：先用配置缓存，再向服务端请求并写回缓存
 */
public class PreLoadController {

    /**
     * volatile so that the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile PreLoadController instance;

    private final PositionConfigNetController netController;

    private PreLoadController(Context context) {
        // Application context, so the singleton does not hold on to an activity.
        netController = new PositionConfigNetController(context.getApplicationContext());
    }

    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public static PreLoadController getInstance(Context context) {
        if (instance == null) {
            synchronized (PreLoadController.class) {
                if (instance == null) {
                    instance = new PreLoadController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 取广告位配置：缓存里有就直接回调，同时向服务端刷新缓存
     *
     * @param placementId 共享广告位id，没有时为null
     * @param productId   广告位id（配置缓存的key）
     * @param listener    结果回调，可为null（只刷新缓存）
     */
    public void loadPositionConfig(String placementId, String productId, AdConfigListener listener) {
        PositionConfigBean cached = AdConfigCache.getPositionConfig(productId);
        if (cached != null && listener != null) {
            listener.onConfigLoaded(cached);
            // After a cache hit the listener is dropped, so the network answer only refreshes the
            // cache; on a miss the network answer is what the listener receives.
            listener = null;
        }
        final AdConfigListener resultListener = listener;
        netController.requestSignedPositionConfig(productId, response -> {
            PositionConfigBean bean = null;
            try {
                // Any parse exception leaves bean null, which is reported as a failure.
                bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean != null) {
                AdConfigCache.savePositionConfig(productId, bean);
                if (resultListener != null) {
                    resultListener.onConfigLoaded(bean);
                }
            } else if (resultListener != null) {
                // -1 marks a parse failure, with the raw response as its message.
                resultListener.onConfigFailed(-1, String.valueOf(response));
            }
        }, error -> {
            if (resultListener != null) {
                // The HTTP status code when the error carries a response, for example 404;
                // otherwise -1.
                int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                resultListener.onConfigFailed(code, error.getMessage());
            }
        });
    }

    /**
     * 请求预加载配置（要预加载的广告位和加载队列大小）
     */
    public void requestPreLoadConfig(ICommonRequestListener listener) {
        // Unlike loadPositionConfig, the listener is called on every path without a null check, so
        // callers must pass one.
        netController.requestPositionConfigBasic(response -> {
            PreLoadBean bean = null;
            try {
                bean = JSON.parseObject(response.toString(), PreLoadBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean != null) {
                listener.onSuccess(bean);
            } else {
                listener.onFail(String.valueOf(response));
            }
        }, error -> listener.onFail(error.getMessage()));
    }
}
