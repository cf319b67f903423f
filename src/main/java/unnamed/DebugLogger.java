/*
 * A singleton that sends every ad event and record to both a daily filter and a request limiter,
 * and asks each of them in turn for a status. reportList configures the two of them directly,
 * while log writes debug lines only when LogUtils reports that logging is enabled.
 */
package unnamed;

import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.List;

/**
 * 广告请求统计与限流的汇总入口：事件与记录交给每日过滤和请求限流两个统计器，
 * 查询时任一统计器给出非 0 状态即以它为准
 */
public final class DebugLogger {

    private static final DebugLogger INSTANCE = new DebugLogger();

    private final DailyAdFilter dailyAdFilter = new DailyAdFilter();
    private final AdRequestLimiter adRequestLimiter = new AdRequestLimiter();
    /**
     * The order here is the order of calls, so the daily filter always goes before the limiter.
     */
    private final StatReporter[] reporters = {dailyAdFilter, adRequestLimiter};

    private DebugLogger() {
    }

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        if (LogUtils.isLogEnable()) {
            Log.d(tag, message);
        }
    }

    public void recordValue(String adPosition, String adAction, String netWork, int priority, String extParamsJson) {
        for (StatReporter reporter : reporters) {
            reporter.reportEvent(adPosition, adAction, netWork, priority, extParamsJson);
        }
    }

    public int queryStatus(String adAction, String adPosition, String netWork, boolean isTest, boolean isContainToday) {
        for (StatReporter reporter : reporters) {
            int status = reporter.queryStatus(adAction, adPosition, netWork, isTest, isContainToday);
            // The first non-zero answer wins: if the filter returns 2, the limiter is never asked,
            // and 0 comes back only when both give 0.
            if (status != 0) {
                return status;
            }
        }
        return 0;
    }

    public void recordEvent(String category, String action, String detail) {
        for (StatReporter reporter : reporters) {
            reporter.logRecord(category, action, detail);
        }
    }

    /**
     * 下发的限流配置：请求限流的时间窗（秒）与次数，每日过滤的比例与放行来源
     */
    public void reportList(int windowSeconds, int limit, int ratePercent, List<String> allowedSources) {
        adRequestLimiter.configure(windowSeconds, limit);
        dailyAdFilter.setConfig(ratePercent, allowedSources);
    }
}
