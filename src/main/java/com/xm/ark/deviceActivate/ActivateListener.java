/*
 * Callback that receives the device activation result as a DeviceActivateBean.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备激活结果回调
 */
public interface ActivateListener {

    void onResult(DeviceActivateBean bean);
}
