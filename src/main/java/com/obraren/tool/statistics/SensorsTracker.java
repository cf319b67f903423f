/*
 * Wraps the Sensors Analytics SDK. initSensorsData builds and starts the shared SDK instance, sets
 * profile and super properties, and installs callbacks that send a once-per-day report and
 * schedule delayed flushes. It then turns on automatic tracking and, last, uses reflection to swap
 * values in an SDK-internal map for SensorsAnalyticsProxy. The other public helpers call
 * SensorsDataAPI.sharedInstance() and rely on the instance that initSensorsData configures. The
 * upload-enabled flag is held both in a static field and in MmkvStore.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkUtils2;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.NetworkCheck;
import com.obraren.tool.utils.DeviceInfoUtils;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportSender;
import unnamed.UserIdHelper;
import unnamed.DeviceIdProvider;
import unnamed.ChannelHelper;

/**
 * 神策数据埋点上传
 */
public class SensorsTracker {
    /**
     * MmkvStore flag read with a default of true and written false after profileSetOnce, so the
     * profile block runs only on the first launch after install.
     */
    private static final String firstLaunchKey = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");

    private static final String TAG = SensorsTracker.class.getSimpleName();
    private static List pendingList = new ArrayList();
    private static final Pattern namePattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    /**
     * Starts as true in memory until setTrackingEnabled or isTrackingEnabled brings it in line
     * with the stored value.
     */
    private static boolean trackingEnabled = true;

    /**
     * 设置是否允许上传
     *
     * @param enable
     */
    public static void setTrackingEnabled(boolean enable) {
        // Writing to the store as well as the field lets the choice survive a restart;
        // isTrackingEnabled reads it back.
        trackingEnabled = enable;
        MmkvStore.putBoolean(StringDecoder.decode(""), enable);
    }

    /**
     * 通过反射把静态Map中的所有值替换为SensorsAnalyticsProxy
     */
    public static void injectSensorsProxy() {
        // Each reflective step (class, method, field lookup, invoke, cast) can throw. Every
        // failure lands in the catch below and is dropped, so initialization carries on without
        // the proxy.
        try {
            Class cls = Class.forName(StringDecoder.decode(""));
            Method objMethod = cls.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            objMethod.setAccessible(true);
            // 获取SensorsDataAPI实例
            Method sensorsDataAPI = cls.getDeclaredMethod(StringDecoder.decode(""));
            // invoke with a null receiver only works because the looked-up method is static. The
            // returned object is later cast to SensorsDataAPI.
            Object obj = sensorsDataAPI.invoke(null);
            Class taskManager = Class.forName(StringDecoder.decode(""));
            // 设置字段可见性
            Field field = taskManager.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object object = field.get(null);
            // 开始替换
            if (object instanceof Map) {
                Map objectMap = (Map) object;
                Set keys = objectMap.keySet();
                // put is only ever called with keys already in the map, which replaces values
                // without changing the key set, so iterating keySet while calling put does not
                // disturb the loop.
                for (Object key : keys) {
                    //放入代理类
                    objectMap.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) obj));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // For a static field the first argument to set is ignored. This writes the same
                // map, already modified in place, back into the field.
                field.set(object, objectMap);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e;
        }
    }

    /**
     * 开启X5webView埋点
     *
     * @param webView
     */
    public static void enableX5WebViewTrack(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * 自定义数据统计
     */
    public static void trackEvent2(String eventName, JSONObject jsonObject) {
        // An empty or null event name is dropped silently. A null properties object becomes an
        // empty one, so the SDK always receives a non-null JSONObject.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
    }

    /**
     * 上传安装事件
     */
    private static void trackInstallEvent() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    /**
     * enableDataCollect reverses the disableDataCollect that initSensorsData applies when data
     * upload is off, so calling this later turns collection on.
     */
    public static void identifyUser(Context context) {
        SensorsDataAPI.sharedInstance().identify(UserIdHelper.getUserId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * 注册超级属性
     */
    public static void registerSuperProperty(String status) {
        // If put throws, the exception is printed and no super property is registered.
        try {
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringDecoder.decode(""), status);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化神策数据
     *
     * @param context
     * @param dataEnabled 是否开启数据上传
     * @param enableLog   是否开启日志
     */
    public static void initSensorsData(final Application context, boolean dataEnabled, boolean enableLog) {
        // The server address passed to the SDK comes from the app config provider: getDeviceModel
        // when NetworkCheck.checkNetworkList() is true, otherwise getAppVersion. Both branches
        // assume getAppConfigService() is non-null.
        SAConfigOptions options = new SAConfigOptions(NetworkCheck.checkNetworkList() ? ProviderRouter.getInstance().getAppConfigService().getDeviceModel() : ProviderRouter.getInstance().getAppConfigService().getAppVersion());
        options.enableHeatMap(true);
        options.enableLog(enableLog);

        // Collection is switched off before the instance is created, so nothing is sent until
        // identifyUser enables it.
        if (!dataEnabled) {
            options.disableDataCollect();
        }
        // This must run before every sharedInstance() call below, because it creates the
        // configured instance those calls use.
        SensorsDataAPI.sharedInstance(context, options);
        if (dataEnabled) {
            identifyUser(context);
        }

        final String channelId = ChannelHelper.getChannel(context);

        // Any exception while building either object is swallowed. Properties added after the
        // failing put are then not registered, and initialization continues.
        try {
            final JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), ProviderRouter.getInstance().getAppConfigService().getSecret());
            obj.put(StringDecoder.decode(""), channelId);
            obj.put(StringDecoder.decode(""), AppUtils.getAppName());

            if (MmkvStore.getBoolean(firstLaunchKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(obj);
                MmkvStore.putBoolean(firstLaunchKey, false);
            }

            JSONObject superObj = new JSONObject();
            superObj.put(StringDecoder.decode(""), ProviderRouter.getInstance().getAppConfigService().getSecret());
            superObj.put(StringDecoder.decode(""), channelId);

            // Login state is true exactly when a non-empty auth token exists at init time.
            boolean loginState = !TextUtils.isEmpty(NetworkUtils2.getAuthToken());
            superObj.put(StringDecoder.decode(""), loginState);

            superObj.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductService().getPrdId());
            superObj.put(StringDecoder.decode(""), DeviceIdProvider.getDeviceId());
            superObj.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superObj.put(StringDecoder.decode(""), channelId);
            superObj.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superObj.put(StringDecoder.decode(""), 310);
            superObj.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superObj);
        } catch (Exception e) {
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // Returning true keeps every event. For the two matched event names, the stored
                // day is compared with today. For example, stored 45 and today 46 means a report
                // is sent, a flush runs 300 ms later, and 46 is stored; a second matching event on
                // day 46 does nothing. The default 0 never equals DAY_OF_YEAR, which starts at 1,
                // so the first matching event ever always reports.
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    //每天进行一次上传
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int lastDay = MmkvStore.getInt(StringDecoder.decode(""), 0);
                    if (currentDay != lastDay) {
                        ReportSender.getInstance(context).sendReport();
                        ThreadUtils2.postBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void logout() {
            }

            @Override
            public void resetAnonymousId() {
            }

            @Override
            public void login() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void trackEvent(JSONObject eventJson) {
                try {
                    // getString throws JSONException when the field is missing. It is caught
                    // below, so such events are ignored.
                    String event = eventJson.getString(StringDecoder.decode(""));
                    // For this one event, a flush is scheduled 1000 ms later so the event is
                    // uploaded without waiting for the SDK's own flush schedule.
                    if (event.equals(StringDecoder.decode(""))) {
                        ThreadUtils2.postBackgroundDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Applies the log setting to the live instance as well as to the options passed at
        // creation.
        SensorsDataAPI.sharedInstance().enableLog(enableLog);

        // Proxy injection runs last, after the SDK instance and its callbacks, listeners and
        // features are all in place.
        enableAutoTrackEvents();
        trackInstallEvent();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();

        injectSensorsProxy();
    }

    /**
     * 开启自动采集事件
     */
    private static void enableAutoTrackEvents() {
        try {
            //开启 SDK 全埋点采集
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // Extends the automatic screen-view events to fragments as well as activities.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isTrackingEnabled() {
        // The assignment also refreshes the static field from storage, and the stored value
        // defaults to true when none was ever written.
        return trackingEnabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);
    }
}
