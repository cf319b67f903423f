/*
 * Wraps a replaceable IWxCallback and forwards login results and raw responses to it. These are
 * dropped while none is set, and loginCallback is ignored.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    private IWxCallback wxCallback;

    /**
     * Can be called at any time and replaces the previous target; passing null stops forwarding.
     */
    public void setIWxCallback(IWxCallback wxCallback) {
        this.wxCallback = wxCallback;
    }

    @Override
    public void loginCallback(WxUserLoginResult wxInfo) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (wxCallback != null) {
            wxCallback.onResp(baseResp);
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        if (wxCallback != null) {
            wxCallback.onWxLoginAuthorizeResult(result);
        }
    }
}
