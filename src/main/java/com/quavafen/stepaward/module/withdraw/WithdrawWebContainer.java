package com.quavafen.stepaward.module.withdraw;

import com.xm.ark.base.common.IBaseWebViewContainer;

public interface WithdrawWebContainer extends IBaseWebViewContainer {
    /**
     * 用户登录
     */
    void login();

    /**
     * 业务层用户 userId
     *
     * @return userId
     */
    String getUserId();

    /**
     * 提交提现信息
     */
    void submitWithdraw(float nCost, String alipayAccount, long status);

    /**
     * 打开 web 页面
     */
    void openPage(String jsonPage);

    /**
     * 刷新余额
     */
    void refreshBalance();
}
