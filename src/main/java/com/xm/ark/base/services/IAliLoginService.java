/*
 * Module service for an Alipay login authorize call, with EmptyService as a no-op default.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支付宝登录模块服务
 */
public interface IAliLoginService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback);

    /**
     * 未接入该模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements IAliLoginService {
        /**
         * Does nothing and never calls iAliCallback, so a caller waiting on it gets no result.
         */
        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
        }
    }
}
