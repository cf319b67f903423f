/*
 * Single instance that forwards a named ad event with JSON parameters to StatsReporter, using the
 * application context taken from the first caller.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.statistics.StatsReporter;

import org.json.JSONObject;

/**
 * 广告统计事件的入口：事件交给统计上报
 */
public class StatisticsController {

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile StatisticsController sInstance;

    private final Context context;

    private StatisticsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StatisticsController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsController.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsController(context);
                }
            }
        }
        return sInstance;
    }

    public void addEvent(String eventName, JSONObject params) {
        // StatsReporter is fetched on every event with the stored application context.
        StatsReporter.getInstance(context).dispatchEvent(eventName, params);
    }
}
