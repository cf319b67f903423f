/*
 * Integrates gyroscope angular velocity into per-axis rotation angles and notifies an
 * AngleListener when any axis passes ANGLE_THRESHOLD degrees, then starts accumulating again from
 * zero. Events enter through onSensorChanged, which passes only TYPE_GYROSCOPE readings on to
 * onRotation together with their timestamps.
 */
package ark.ext.risk.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
 * 陀螺仪摇动检测：把角速度对时间积分成转角，任一轴转角变化超过阈值时回调
 */
public class ShakeDetector implements SensorEventListener {

    /** 触发回调的转角（度） */
    static final int ANGLE_THRESHOLD = 10;
    /**
     * Sensor timestamps are in nanoseconds; this converts their differences to seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;

    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;
    private final AngleListener listener;
    private final float[] angles = new float[3];
    /**
     * 0 marks that no event has arrived yet.
     */
    private long lastTimestamp;

    private ShakeDetector(Context context, AngleListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public static ShakeDetector create(Context context, AngleListener listener) {
        return new ShakeDetector(context, listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        onRotation(event.values, event.timestamp);
    }

    void onRotation(float[] values, long timestamp) {
        // The first event only records its timestamp, because there is no earlier one to measure
        // dt from.
        if (lastTimestamp != 0) {
            float dt = (timestamp - lastTimestamp) * NS2S;
            for (int i = 0; i < 3; i++) {
                // Gyroscope values are in rad/s, so each step adds radians; for example, 2 rad/s
                // over 0.1 s adds 0.2 rad, about 11 degrees.
                angles[i] += values[i] * dt;
            }
            // The cast truncates toward zero, so 10.9 degrees becomes 10 and does not trigger; the
            // strict > needs 11 or more.
            int x = (int) Math.toDegrees(angles[0]);
            int y = (int) Math.toDegrees(angles[1]);
            int z = (int) Math.toDegrees(angles[2]);
            if (Math.abs(x) > ANGLE_THRESHOLD || Math.abs(y) > ANGLE_THRESHOLD || Math.abs(z) > ANGLE_THRESHOLD) {
                if (listener != null) {
                    listener.onAngleXChanged(x, y, z);
                }
                // Resetting after a trigger makes each callback report rotation since the previous
                // one; below the threshold, small readings keep adding up.
                angles[0] = angles[1] = angles[2] = 0;
            }
        }
        lastTimestamp = timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
