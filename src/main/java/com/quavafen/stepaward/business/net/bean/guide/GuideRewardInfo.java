/*
 * Bean for the guide reward answer. It holds a new-user flag and a withdraw sum, and notNew gives
 * the inverse of the flag.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励接口的返回
 */
public class GuideRewardInfo {
    private boolean newUser;
    private int withdrawSum;

    /**
     * 是否已经不是新人（新手引导已完成）
     */
    public boolean notNew() {
        // newUser defaults to false, so a fresh instance reports notNew as true.
        return !newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(int withdrawSum) {
        this.withdrawSum = withdrawSum;
    }
}
