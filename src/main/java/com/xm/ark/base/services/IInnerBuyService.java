package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 内购模块服务
 */
public interface IInnerBuyService extends IModuleService {

    String getUserId();

    void setUserId(String userId);

    /**
     * 未接入内购模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements IInnerBuyService {
        private String mUserId;

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public void setUserId(String userId) {
            mUserId = userId;
        }
    }
}
