/*
 * Forwards a named statistic event with one value to EventTracker under its default tag.
 */
package unnamed;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * 数据统计上报
 */
public class DataStatisticsApi {

    public static void notifyEventWithMap(String eventName, String value) {
        EventTracker.trackEventWithPairs(eventName, EventTracker.defaultTag, value);
    }
}
