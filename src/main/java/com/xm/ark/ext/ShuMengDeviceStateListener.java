package com.xm.ark.ext;

/**
 * 数盟设备状态查询结果
 */
public interface ShuMengDeviceStateListener {

    /**
     * @param success 是否查到
     * @param state   设备状态码，查询失败时为 -1
     * @param message 状态说明
     */
    void onDeviceStateResult(boolean success, int state, String message);
}
