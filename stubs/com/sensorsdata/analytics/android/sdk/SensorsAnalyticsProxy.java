/* Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), which no registry here serves. */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Forwards the calls of the SDK's JS bridge to the API. */
public class SensorsAnalyticsProxy {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }

    public void track(String eventName, JSONObject properties) {
        api.track(eventName, properties);
    }
}
