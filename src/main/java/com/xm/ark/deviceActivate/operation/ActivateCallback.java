/*
 * Callback contract through which DeviceActivateManager reports whether a caller may continue.
 */
package com.xm.ark.deviceActivate.operation;

public interface ActivateCallback {

    void onResult(boolean canContinue);

    void onFallback();
}
