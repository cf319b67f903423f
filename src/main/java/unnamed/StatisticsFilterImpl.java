/*
 * Keeps or drops a statistic by its event name alone; params are never read.
 */
package unnamed;

import com.xm.ark.statistics.support.StatisticsFilter;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 统计过滤：给了屏蔽事件名单时不缓存名单中的事件，没有名单时都接受
 */
public class StatisticsFilterImpl implements StatisticsFilter {

    /**
     * Filled by copying the constructor's list, so later changes to that list have no effect, and
     * duplicate names collapse to one entry.
     */
    private final Set<String> blockedEvents = new HashSet<>();

    public StatisticsFilterImpl(List<String> blockedEvents) {
        if (blockedEvents != null) {
            this.blockedEvents.addAll(blockedEvents);
        }
    }

    @Override
    public boolean accept(String eventName, JSONObject params) {
        return !blockedEvents.contains(eventName);
    }
}
