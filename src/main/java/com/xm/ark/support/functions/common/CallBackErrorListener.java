/*
 * Receives a CommonResp whose code and msg describe the failure.
 */
package com.xm.ark.support.functions.common;

/**
 * 功能接口失败的回调
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
