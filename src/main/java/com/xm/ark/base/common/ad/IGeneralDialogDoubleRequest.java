/*
 * Runs a doubling request and reports its outcome to the listener it is given.
 */
package com.xm.ark.base.common.ad;

/**
 * 中奖弹窗的翻倍请求，由发起弹窗的一方提供
 */
public interface IGeneralDialogDoubleRequest {
    void doRequest(IDoubleListener listener);
}
