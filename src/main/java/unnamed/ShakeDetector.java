/*
 * Detects phone shakes from the accelerometer and, on each accepted shake, posts an SDK event and
 * plays a short vibration. One shared instance owns the sensor listener. Callers use
 * setActive(true) and setActive(false) in pairs, and a shared count starts listening on the first
 * activation and stops it when the last caller leaves. Readings are taken at most once per 100 ms
 * and turned into a scaled rate of change. That rate is compared with a configurable threshold,
 * and accepted shakes are kept at least 1500 ms apart.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.DebugLog;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringDecoder;

/**
 * 摇一摇功能
 */
public class ShakeDetector {
    
    private final Vibrator vibrator;
    private static final String tag = StringDecoder.decode("");
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Static, so setShakeThreshold applies to the single instance; it is measured in the scaled
     * speed units computed in onSensorChanged.
     */
    private static int shakeThreshold = 1500;
    private long lastSensorTime = 0;
    private float lastX = 0, lastY = 0, lastZ = 0;
    /**
     * Static, so the 1500 ms cooldown carries over between listening sessions.
     */
    private static long lastTriggerTime = 0;
    /**
     * Tracks whether the listener is registered, so repeated start or stop calls do not register
     * or unregister it twice.
     */
    private static boolean listening = false;
    private static int activeCount = 0; // 活跃调用者计数
    private static ShakeDetector instance; // 单例实例
    
    // 私有构造函数，防止外部直接实例化
    private ShakeDetector(Context context) {
        initSensors(context);
        // 初始化震动器
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }
    
    // 确保实例已初始化
    public static void ensureInstance() {
        if (instance == null) {
            // Built from the application context, so the instance holds no activity.
            instance = new ShakeDetector(Utils.getApp());
        }
    }
    
    // 设置摇动检测活跃状态
    public static void setActive(boolean active) {
        ensureInstance();
        
        if (active) {
            // 增加活跃计数
            if (activeCount == 0) {
                // Listening starts only when the count goes from zero to one.
                instance.startListening();
            }
            activeCount++;
            DebugLog.debugWarn(tag, StringDecoder.decode("") + activeCount);
        } else {
            // 减少活跃计数
            if (activeCount > 0) {
                activeCount--;
                if (activeCount == 0) {
                    instance.stopListening();
                }
                DebugLog.debugWarn(tag, StringDecoder.decode("") + activeCount);
            }
        }
    }
    
    // 私有震动方法
    private void vibrate() {
        // Without a vibrator service, a shake still posts its event but produces no vibration.
        if(vibrator==null){
            return ;
        }
        
        // Per-step amplitudes need VibrationEffect, which exists from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ 使用VibrationEffect控制震动
            VibrationEffect effect = VibrationEffect.createWaveform(
                new long[]{75, 150, 75}, // 震动时长和间隔时长（毫秒）
                new int[]{64, 255, 64},   // 强度（0-255）
                -1);           // 不重复
            vibrator.vibrate(effect);
        } else {
            // Android 8.0以下使用旧API
            vibrator.vibrate(300); // 震动300毫秒
        }
    }
    
    // 初始化传感器
    private void initSensors(Context  context) {
        // 初始化传感器管理器
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                // 限制更新频率
                long updateInterval = currentTime - lastSensorTime;
                // Events less than 100 ms apart are dropped without updating the stored axes, so
                // each difference spans at least 100 ms. On the first event lastSensorTime is 0,
                // so the interval is huge, the speed is near zero, and the event only seeds lastX,
                // lastY and lastZ.
                if (updateInterval < 100) {
                    return;
                }
                lastSensorTime = currentTime;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // 计算加速度变化
                float diffX = x - lastX;
                float diffY = y - lastY;
                // The length of the change vector is divided by the elapsed milliseconds and
                // multiplied by 10000. For example, a change of (6, 8, 0) over 100 ms gives 10 /
                // 100 * 10000 = 1000, which is below the default 1500, while a length of 15 over
                // the same interval reaches it.
                float diffZ = z - lastZ;

                // 保存当前值
                lastX = x;
                lastY = y;
                lastZ = z;

                // 计算加速度幅度
                double speed = Math.sqrt(diffX * diffX+ diffY * diffY + diffZ * diffZ) / updateInterval* 10000;

                // 判断是否达到摇晃阈值
                if (speed >= shakeThreshold) {
                    // 防止多次触发
                    long currentTriggerTime = System.currentTimeMillis();
                    // Shakes within 1500 ms of the last trigger are ignored, and lastTriggerTime
                    // moves forward only when a trigger goes through.
                    if (currentTriggerTime - lastTriggerTime < 1500) {
                        return;
                    }
                    DebugLog.debugWarn(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdSdkFacade.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    vibrate();
                    lastTriggerTime = currentTriggerTime;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // 精度变化处理
            }
        };
    }
    
    // 开始监听传感器
    private void startListening() {
        // 如果已经在监听，直接返回
        if (listening) {
            return;
        }
        
        // The flag is set only when the manager and listener both exist; if either is missing the
        // detector stays off, and a later call can try again.
        if (sensorListener != null && sensorManager != null) {
            listening = true;
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }
    
    // 设置摇晃阈值
    public static void setShakeThreshold(int threshold) {
        // Zero or negative values are ignored and the previous threshold is kept.
        if (threshold > 0) {
            shakeThreshold = threshold;
        }
    }
    
    // 停止监听传感器
    private void stopListening() {
        if (!listening) {
            return;
        }
        
        if (sensorListener != null && sensorManager != null) {
            listening = false;
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
