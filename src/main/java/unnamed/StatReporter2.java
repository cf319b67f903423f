/*
 * Sends a batch of cached statistics entries as one JSON payload through StatConfig, giving the
 * JSON builder the time this reporter was created.
 */
package unnamed;

import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 统计上报
 *
 */
final class StatReporter2 {

    private final long createTime;
    private final StatConfig statConfig;

    StatReporter2(StatConfig statConfig) {
        this.statConfig = statConfig;
        // elapsedRealtime counts from device boot and is not affected by wall-clock changes.
        this.createTime = SystemClock.elapsedRealtime();
    }

    /**
     * 将列表中的数据封装到JSONObject中进行上报
     *
     * @param stats 缓存的日志列表
     */
    void report(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }

        // 构建上报的json数据
        JSONObject statsJson = StatUtils.buildStatsJson(stats, createTime);
        // When the builder yields no JSON, nothing is sent.
        if (statsJson == null) {
            return;
        }

        // 触发具体的上报请求
        statConfig.sendJson(statsJson);
    }

}
