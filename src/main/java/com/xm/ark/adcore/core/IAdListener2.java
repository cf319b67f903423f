/*
 * Adds an extra-reward event and an ErrorInfo-carrying show-failure overload to the base ad
 * callbacks.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告事件回调，另含额外奖励与带错误信息的展示失败
 */
public interface IAdListener2 extends IAdListener {

    void onAdExtraReward(EmptyBean bean);

    void onAdShowFailed(ErrorInfo errorInfo);
}
