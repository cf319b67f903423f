/*
 * Callback through which ShakeDetector reports accumulated rotation per axis, in whole degrees.
 */
package ark.ext.risk.core;

/**
 * 陀螺仪角度变化回调（度）
 */
public interface AngleListener {
    void onAngleXChanged(int x, int y, int z);
}
