/*
 * Collects analytics events and user-property updates and hands them to SensorsDataUploadManager.
 * A lazily created singleton builds an unmodifiable map of common device and app properties. track
 * and profileSet both go through dispatchEvent, which queues calls while AppLaunchManager reports
 * a launch pending. Otherwise it layers common properties, cached profile data, caller properties,
 * and network and date flags into one JSON object. initialize(false) fills in the device ID and
 * common properties after launch and replays queued calls in arrival order. profileAppend only
 * updates the local cache, which later track events carry.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.AppLaunchManager;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreferenceStore;
import unnamed.CacheJsonStore;
import unnamed.NetworkHelper;

/**
 * 神策SDK功能
 */
public class SensorsDataTracker {
    private static final String TAG_KEY = StringDecoder.decode("");

    /**
     * Stays null until the constructor or initialize builds it while no launch is pending;
     * dispatchEvent only reads it on that same condition.
     */
    private Map<String, Object> superProperties; // 通用属性
    private SimpleDateFormat dateFormat;
    private final CacheJsonStore eventCache;
    private final AdPreferenceStore dateStore;
    /**
     * Created on the first enqueue and drained by initialize.
     */
    private List<PendingEvent> pendingEvents;
    private String deviceId = null;

    /**
     * Each risky lookup sits in its own try block, so a missing service or package info drops only
     * those keys and the map is still returned.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // 固定属性
        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // SDK 版本
        try {
            IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            properties.put(StringDecoder.decode(""), moduleSceneAdService.getSDKVersionName());
            properties.put(StringDecoder.decode(""), moduleSceneAdService.getSDKVersionCode());
        } catch (Exception ignored) {
        }

        // 系统和机型
        properties.put(StringDecoder.decode(""),
                Build.VERSION.RELEASE == null ? StringDecoder.decode("") : Build.VERSION.RELEASE);
        properties.put(StringDecoder.decode(""),
                StatisticsDataAUtils.getMatchedBrand());
        // A null or empty model is replaced by a fixed value; any other model is trimmed.
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            properties.put(StringDecoder.decode(""), model.trim());
        }

        // App 版本信息
        try {
            PackageInfo packageInfo = AdSdkFacade.getApplication().getPackageManager().getPackageInfo(
                    AdSdkFacade.getApplication().getPackageName(), 0);
            properties.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignored) {
            StringDecoder.decode("");
        }

        // 屏幕尺寸信息
        int width;
        int height;
        // Display metrics serve as the fallback size. On API 17 and later the real display size,
        // read via getRealSize, replaces them.
        DisplayMetrics displayMetrics = AdSdkFacade.getApplication().getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdSdkFacade.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;
            }
            // The rotation is passed to the helper methods with both dimensions so that each key
            // can be chosen from width and height according to orientation.
            properties.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseValue(rotation, width, height));
            properties.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValue(rotation, width, height));
        } catch (Exception ignored) {
            // If the window service or display lookup throws, the unrotated metrics width and
            // height are stored instead.
            properties.put(StringDecoder.decode(""), width);
            properties.put(StringDecoder.decode(""), height);
        }

        // deviceId
        if (!TextUtils.isEmpty(deviceId)) {
            properties.put(StringDecoder.decode(""), deviceId);
        }

        // 生成不可变 Properties
        return Collections.unmodifiableMap(properties);
    }


    // 保存 AppLaunch 期间发送的事件
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    /**
     * Track events start from the common properties, then copy in the cached profile JSON, then
     * the caller's properties, and only then add the network and date fields.
     */
    private void dispatchEvent(EventType type, String event, JSONObject properties) {
        if (AppLaunchManager.getInstance().isLaunchPending()) {
            enqueueEvent(type, event, properties);
            return;
        }
        try {
            if (type.isTrack()) {
                // 拼接事件属性数据
                JSONObject eventJson = new JSONObject(superProperties);
                // Locks the same object as profileAppend, so a read never sees a half-finished
                // merge and save.
                synchronized (eventCache) {
                    StatisticsDataAUtils.copyJson(eventCache.getCachedJson(), eventJson);
                }
                StatisticsDataAUtils.copyJson(properties, eventJson);

                String networkType = NetworkHelper.getNetworkName(AdSdkFacade.getApplication());
                // Stores a boolean for whether the current network name equals one fixed value,
                // alongside the name itself.
                eventJson.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
                eventJson.put(StringDecoder.decode(""), networkType); // 网络连接方式
                long timestamp = System.currentTimeMillis();
                // The value comes from isToday, which compares today's formatted date with the
                // stored first-open date.
                eventJson.put(StringDecoder.decode(""), isToday(timestamp)); // 是否与首次记录日期同一天

                // 事件属性中已有该字段且通用属性含对应值时，以通用属性的值覆盖
                if (eventJson.has(StringDecoder.decode("")) && superProperties.containsKey(StringDecoder.decode(""))) {
                    eventJson.put(StringDecoder.decode(""), superProperties.get(StringDecoder.decode("")));
                }

                SensorsDataUploadManager.getInstance().uploadEvent(event, eventJson);// 用于打点上报的方法，事件名为event，属性为eventJson
            } else if (type.isProfile()) {
                // 属性集（不传event字段）
                JSONObject eventJson = new JSONObject();
                StatisticsDataAUtils.copyJson(properties, eventJson);

                if (type == EventType.PROFILE_SET) {
                    SensorsDataUploadManager.getInstance().uploadRecord(eventJson); // 用于修改用户属性的方法
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataUploadManager.getInstance().uploadProfile(eventJson); // 修改用户属性（只有第一次调用时有效）
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The properties object is kept by reference, so changes the caller makes before replay appear
     * in the replayed event.
     */
    private void enqueueEvent(EventType type, String event, JSONObject properties) {
        if (null == pendingEvents) {
            pendingEvents = new ArrayList<PendingEvent>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(type, event, properties));
        }
    }

    /**
     * Returns true when no first-open date is stored. Otherwise it formats the timestamp with a
     * lazily created formatter using the default locale, and returns true only on an exact string
     * match with the stored date.
     */
    private boolean isToday(long timestamp) {
        String firstOpenDate = dateStore.getStoredValue();
        if (TextUtils.isEmpty(firstOpenDate)) {
            return true;
        }
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        return firstOpenDate.equals(
                dateFormat.format(timestamp));
    }

    static public SensorsDataTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Passing true does nothing. Passing false refreshes the device ID and common properties, then
     * replays queued calls and clears the queue. Replay goes through dispatchEvent, so this is
     * meant to run once launch is no longer pending.
     */
    public void initialize(boolean isAppLaunch) {
        if (!isAppLaunch) {
            deviceId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());

            superProperties = buildCommonProperties();

            // 处理之前缓存的事件
            if (null != pendingEvents) {
                synchronized (pendingEvents) {
                    for (PendingEvent event : pendingEvents) {
                        dispatchEvent(event.type, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }

    // 用户行为事件
    public void track(String event, JSONObject properties) {
        dispatchEvent(EventType.TRACK, event, properties);
    }

    // 用户设置自定义属性
    public void profileAppend(JSONObject properties) {
        // A null argument is ignored. Otherwise it merges into the cached JSON and saves it under
        // the lock, so later track events include the merged values.
        if (properties == null) {
            return;
        }
        synchronized (eventCache) {
            JSONObject cachedJson = eventCache.getCachedJson();
            StatisticsDataAUtils.mergeJson(properties, cachedJson);
            eventCache.saveJson(cachedJson);
        }
    }

    // 修改用户属性
    public void profileSet(JSONObject properties) {
        // The event name is null because the profile branch of dispatchEvent never reads it.
        dispatchEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * While a launch is pending, deviceId and superProperties remain null until initialize(false)
     * fills them.
     */
    private SensorsDataTracker() {
        // 只有在 App Launch 已经完成的情况下才获取相关设备信息.
        if (!AppLaunchManager.getInstance().isLaunchPending()) {
            deviceId = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
            superProperties = buildCommonProperties();
        }

        eventCache = new CacheJsonStore();
        dateStore = new AdPreferenceStore();
    }

    // 延迟创建实例（Lazy Load）
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation guarantees that exactly one instance is created.
         */
        private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }
}
