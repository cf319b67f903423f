package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 接入方提供的微信登录能力
 */
public interface IWxLoginCallback {

    /**
     * 已登录用户的信息，未登录时为 null
     */
    WxUserLoginResult getWxUserInfo();
}
