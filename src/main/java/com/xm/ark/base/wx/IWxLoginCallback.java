/*
 * Lets the host app supply its WeChat login state and start a login for a web page. startWxLogin
 * asks the WeChat service to authorize, using the application context from the scene ad service.
 * It ignores loginCallback and turns the authorization result into a WxBindResult, whose success
 * means result code 0. The listener then sends that result to the page as JSON.
 */
package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

/**
 * 接入方提供的微信登录能力
 */
public interface IWxLoginCallback {

    /**
     * 已登录用户的信息，未登录时为 null
     */
    WxUserLoginResult getWxUserInfo();

    /**
     * 网页发起的微信授权：交给微信模块，授权结果转成绑定结果交给 listener
     */
    default void startWxLogin(DefaultWxLoginListener listener) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(
                ModuleService.getService(IModuleSceneAdService.class).getApplicationContext(), 2, new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult loginResult) {
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        WxBindResult bindResult = new WxBindResult();
                        bindResult.setSuccess(result.getResultCode() == 0);
                        bindResult.setCode(result.getResultCode());
                        bindResult.setMsg(result.getErrMsg());
                        listener.onResult(bindResult);
                    }
                });
    }
}
