/*
 * Receives WeChat login results; only onResp has an empty default, so implementers must provide
 * the other two.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信回调：登录结果、授权结果和微信返回的原始应答
 */
public interface IWxCallback {
    void loginCallback(WxUserLoginResult loginResult);

    /**
     * 微信返回的原始应答；不关心的回调可不处理
     */
    default void onResp(BaseResp baseResp) {
    }

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
