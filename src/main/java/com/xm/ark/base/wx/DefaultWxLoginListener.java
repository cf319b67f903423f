/*
 * Serializes a WxBindResult to JSON with fastjson and completes the page's callback with it; with
 * a null handler the result is dropped.
 */
package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.web.CompletionHandlerWrapper;

/**
 * 网页发起的微信登录：结果以 JSON 回给页面
 */
public class DefaultWxLoginListener {

    private final CompletionHandlerWrapper handler;

    public DefaultWxLoginListener(CompletionHandlerWrapper handler) {
        this.handler = handler;
    }

    public void onResult(WxBindResult result) {
        if (handler != null) {
            handler.complete(JSON.toJSONString(result));
        }
    }
}
