/*
 * Tests an event by its name and JSON parameters and returns a boolean verdict on whether it is
 * accepted.
 */
package com.xm.ark.statistics.support;

import org.json.JSONObject;

public interface StatisticsFilter {
    boolean accept(String eventName, JSONObject params);
}
