/*
 * User module service. It covers WeChat and Alipay binding state and attribution time, plus
 * network-backed calls that bind ids, update the cdid, log in by ad header and bind WeChat info,
 * reporting through Volley listeners. EmptyService reports no user, no bindings and attribution
 * time 0, and never sends a request or calls a listener.
 */
package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 用户模块服务
 */
public interface IUserService extends IModuleService {

    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void addJddFirstCoin(SceneAdPath path);

    void bindWeChatInfoToAccount(WxUserLoginResult userInfo, Response.Listener<Object> listener);

    void saveAliInfoToAccount(String aliUserId);

    /**
     * 未接入用户模块时的默认实现：无用户信息，请求不发出
     */
    class EmptyService extends BaseModuleService implements IUserService {

        @Override
        public WxUserLoginResult getWxUserInfo() {
            // Returns null rather than an empty result, so callers must null-check it.
            return null;
        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public long getUserAttributionTime() {
            // Always 0 here. saveUserSecondAttributionTime stores nothing, so this value never
            // changes.
            return 0;
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
        }

        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        }

        /**
         * Neither listener fires, so work chained on the login result never runs without the real
         * module.
         */
        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        }

        @Override
        public void addJddFirstCoin(SceneAdPath path) {
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserLoginResult userInfo, Response.Listener<Object> listener) {
        }

        @Override
        public void saveAliInfoToAccount(String aliUserId) {
        }
    }
}
