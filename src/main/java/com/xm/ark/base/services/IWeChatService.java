package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信登录、支付模块服务
 */
public interface IWeChatService extends IModuleService {

    /**
     * 未接入该模块时的默认实现
     */
    class EmptyService extends BaseModuleService implements IWeChatService {
    }
}
