/*
 * Reuses every activation field and exposes isNatureChannel through isNature().
 */
package com.xm.ark.deviceActivate;

/**
 * 自然量预判定接口的返回
 */
public class PrejudgeNatureBean extends DeviceActivateBean {

    public boolean isNature() {
        return isNatureChannel;
    }
}
