/*
 * Unlike the shared reporter, getInstance builds a new wrapper on every call; each wrapper
 * forwards reportKeyValue unchanged to the StatsReporter fetched for the given context.
 */
package com.xm.ark.statistics;

import android.content.Context;

/**
 * 统计上报入口
 */
public final class StatisticsManager {

    private final StatsReporter reporter;

    private StatisticsManager(Context context) {
        reporter = StatsReporter.getInstance(context);
    }

    public static StatisticsManager getInstance(Context context) {
        return new StatisticsManager(context);
    }

    public void reportKeyValue(String key, String value) {
        reporter.reportKeyValue(key, value);
    }
}
