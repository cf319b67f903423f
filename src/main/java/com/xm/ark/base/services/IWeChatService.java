/*
 * WeChat login and pay module service. It starts authorization, registers a web login callback,
 * forwards SDK responses and login results, and starts payments; EmptyService ignores all of
 * these.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信登录、支付模块服务
 */
public interface IWeChatService extends IModuleService {

    void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callBack);

    void setWebWxLoginCallback(IWxCallback callback);

    void notifyOnResp(int fromH5, BaseResp resp);

    void notifyResult(int from, WxLoginResult result);

    void pay(Context context, String weChatInfo, IWXPayCallBack wxPayCallBack);

    /**
     * 未接入该模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements IWeChatService {
        /**
         * No-op: callBack is never invoked, so login never completes without the real module.
         */
        @Override
        public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback callBack) {
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback callback) {
        }

        @Override
        public void notifyOnResp(int fromH5, BaseResp resp) {
        }

        @Override
        public void notifyResult(int from, WxLoginResult result) {
        }

        /**
         * wxPayCallBack is never called, so a payment flow gets neither success nor failure.
         */
        @Override
        public void pay(Context context, String weChatInfo, IWXPayCallBack wxPayCallBack) {
        }
    }
}
