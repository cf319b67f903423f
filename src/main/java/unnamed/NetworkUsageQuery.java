/*
 * Sums the mobile bytes received and sent since a start time, using NetworkStatsHelper. Each half
 * queries up to its own current time, and a failed query adds 0.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;

/**
 * 自某一时刻起用掉的移动数据（收发合计）
 */
public class NetworkUsageQuery {

    private final NetworkStatsHelper helper;

    private NetworkUsageQuery(NetworkStatsManager manager) {
        this.helper = NetworkStatsHelper.of(manager);
    }

    public static NetworkUsageQuery create(NetworkStatsManager manager) {
        return new NetworkUsageQuery(manager);
    }

    public long queryBytes(Context context, long startTime) {
        return helper.getRxBytesSince(context, startTime) + helper.getTxBytesSince(context, startTime);
    }
}
