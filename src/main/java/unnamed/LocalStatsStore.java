/*
 * Process-wide entry that filters events and hands accepted ones to a StatCacheNetController for
 * caching and upload. addEvent only caches, record caches and then flushes, and flush uploads
 * whatever is cached.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.support.StatisticsFilter;

import org.json.JSONObject;

/**
 * 统计事件的本地缓存入口：按过滤规则存入统计缓存，由上报端分批上报
 */
public final class LocalStatsStore {

    private static volatile LocalStatsStore instance;

    private final StatCacheNetController uploader;
    private volatile StatisticsFilter filter;

    private LocalStatsStore(Context context) {
        // Holding the application context keeps the singleton from pinning an activity.
        uploader = new StatCacheNetController(context.getApplicationContext());
    }

    public static LocalStatsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalStatsStore.class) {
                if (instance == null) {
                    instance = new LocalStatsStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置过滤规则，不被接受的事件不再缓存
     */
    public void submit(StatisticsFilter filter) {
        this.filter = filter;
    }

    /**
     * 缓存一条事件，随下一批上报
     */
    public void addEvent(String eventName, JSONObject params) {
        // The volatile field is read once, so the null check and accept use the same filter even
        // if submit runs meanwhile. With no filter, every event is kept.
        StatisticsFilter current = filter;
        if (current != null && !current.accept(eventName, params)) {
            return;
        }
        uploader.saveStat(eventName, params);
    }

    /**
     * 缓存一条事件并立即上报缓存
     */
    public void record(String eventName, JSONObject params) {
        addEvent(eventName, params);
        uploader.flush();
    }

    public void flush() {
        uploader.flush();
    }
}
