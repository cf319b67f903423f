/*
 * select maps a source code to one IWxCallback. Codes 1 and 2 get a fan-out wrapper over the
 * shared login or web list, and any other code gets the proxy directly.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按来源选出要通知的微信回调：1 是登录发起的，2 是网页发起的，其它交给网页应用的回调代理。
 * 列表里的回调通知一次后移除。
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy proxy;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, WebApplicationCallbackProxy proxy) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.proxy = proxy;
    }

    IWxCallback select(int from) {
        final List<IWxCallback> list;
        if (from == 1) {
            list = loginCallbacks;
        } else if (from == 2) {
            list = webCallbacks;
        } else {
            return proxy;
        }
        // The wrapper holds the list itself rather than a copy, so callbacks added after select
        // returns are still reached by the next event.
        return new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult loginResult) {
                for (IWxCallback callback : take(list)) {
                    callback.loginCallback(loginResult);
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                for (IWxCallback callback : take(list)) {
                    callback.onResp(baseResp);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                for (IWxCallback callback : take(list)) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }
        };
    }

    /**
     * Takes a snapshot and then clears the list, so each registered callback receives only the
     * first event that reaches it. A callback that registers itself again during delivery is kept
     * for the next event instead of disturbing the current iteration.
     */
    private static List<IWxCallback> take(List<IWxCallback> list) {
        List<IWxCallback> callbacks = new ArrayList<>(list);
        list.clear();
        return callbacks;
    }
}
