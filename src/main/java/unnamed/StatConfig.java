/*
 * StatCacheDelegate passes its StatConfig to each StatReporter2 it creates on flush.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的发送端：把组装好的一批统计发给服务端
 */
public interface StatConfig {

    void sendJson(JSONObject json);
}
