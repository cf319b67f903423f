/* Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), which no registry here serves. */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps tracked events (with the super properties) in a queue until flush(); tells the callback and listeners of each. */
public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<>();
    private final List<SAEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    private SensorsDataTrackEventCallBack callBack;
    private SAConfigOptions options;
    private boolean dataCollect = true;
    private String distinctId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        INSTANCE.dataCollect = options.dataCollect;
        return INSTANCE;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject props = new JSONObject();
        try {
            merge(props, superProperties);
            if (properties != null) {
                merge(props, properties);
            }
            if (callBack != null && !callBack.onTrackEvent(eventName, props)) {
                return;
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            // This stub leaves distinct_id null until identify() is called, while the Sensors SDK
            // falls back to its anonymous id.
            event.put("distinct_id", distinctId);
            event.put("properties", props);
            if (dataCollect) {
                queue.add(event);
            }
            for (SAEventListener listener : listeners) {
                listener.trackEvent(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void merge(JSONObject to, JSONObject from) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            to.put(key, from.get(key));
        }
    }

    /**
     * This stub tracks a plain event on every call, while the Sensors SDK records the install only
     * once per install.
     */
    public void trackInstallation(String eventName) {
        track(eventName);
    }

    public void identify(String id) {
        distinctId = id;
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public void enableDataCollect() {
        dataCollect = true;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            merge(superProperties, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This stub keeps the profile only in memory, while the Sensors SDK sends a profile-set-once
     * record to its server.
     */
    public synchronized void profileSetOnce(JSONObject properties) {
        try {
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!profile.has(key)) {
                    profile.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.callBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    /** Sends the queued events; no server is reached here, so they are dropped. */
    public synchronized void flush() {
        queue.clear();
    }

    public void enableLog(boolean enable) {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    /**
     * This stub only stores the types and never tracks anything automatically, unlike the Sensors
     * SDK.
     */
    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrackTypes.addAll(types);
    }

    public void trackFragmentAppViewScreen() {
    }

    public void showUpX5WebView(Object webView, boolean enableVerify) {
    }
}
