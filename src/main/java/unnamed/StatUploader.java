/*
 * Has the same two calls as StatCacheDelegate: store one named event, then flush.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的入口：存一条统计、把缓存的统计上报
 */
public interface StatUploader {

    void saveStat(String eventName, JSONObject json);

    void flush();
}
