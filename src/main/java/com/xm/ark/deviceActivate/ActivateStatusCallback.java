/*
 * Callback that receives the prejudgment result as a PrejudgeNatureBean.
 */
package com.xm.ark.deviceActivate;

/**
 * 自然量预判定结果回调
 */
public interface ActivateStatusCallback {

    void onResult(PrejudgeNatureBean bean);
}
