/*
 * Process-wide singleton map from a session id to the statistics bean of one ad show.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdShowSessionCache {

    private static final AdShowSessionCache INSTANCE = new AdShowSessionCache();

    /**
     * Synchronized, so that puts from several threads do not corrupt the HashMap.
     */
    private final Map<String, StatisticsAdBean> sessions = Collections.synchronizedMap(new HashMap<>());

    public static AdShowSessionCache getInstance() {
        return INSTANCE;
    }

    public void put(String sessionId, StatisticsAdBean statisticsAdBean) {
        // A repeated sessionId replaces the earlier bean.
        sessions.put(sessionId, statisticsAdBean);
    }
}
