/*
 * Two outcomes: onResult carries a success flag, and onFallback takes no argument.
 */
package com.xm.ark.deviceActivate.operation;

/**
 * 设备激活处理结果
 */
public interface DeviceActivateCallback {

    void onResult(boolean success);

    void onFallback();
}
