/*
 * Callbacks the reward panels use to close, open a protocol and query recommend visibility.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardDialogListener {
    void onClose();

    /**
     * 吊起协议后也会响应该方法
     */
    void onRewardCompleted();

    void openProtocol(String protocol);

    boolean isRecommendShown();
}
