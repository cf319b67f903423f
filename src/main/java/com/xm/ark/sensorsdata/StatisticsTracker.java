/*
 * Eagerly created singleton facade: track hands the event name and properties unchanged to
 * SensorsDataTracker's shared instance, with no checks or processing of its own.
 */
package com.xm.ark.sensorsdata;

import org.json.JSONObject;

/**
 * 神策事件上报入口
 */
public final class StatisticsTracker {

    private static final StatisticsTracker INSTANCE = new StatisticsTracker();

    private StatisticsTracker() {
    }

    public static StatisticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event, JSONObject properties) {
        SensorsDataTracker.getInstance().track(event, properties);
    }
}
