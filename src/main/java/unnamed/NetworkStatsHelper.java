/*
 * Reads device-wide mobile data totals from NetworkStatsManager for a time window. Each public
 * method runs one summary query and takes either the received or the sent bytes from it. The Since
 * variants end the window at the current time and cast the result to long.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;

/**
 * 移动数据的收发字节数（NetworkStatsManager 的设备汇总）
 */
public class NetworkStatsHelper {

    private final NetworkStatsManager networkStatsManager;

    private NetworkStatsHelper(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    public static NetworkStatsHelper of(NetworkStatsManager networkStatsManager) {
        return new NetworkStatsHelper(networkStatsManager);
    }

    /**
     * Start and end are epoch milliseconds, as NetworkStatsManager expects.
     */
    public float getRxBytesBetween(Context context, long startTime, long endTime) {
        NetworkStats.Bucket bucket = query(startTime, endTime);
        return bucket == null ? 0 : bucket.getRxBytes();
    }

    public float getTxBytesBetween(Context context, long startTime, long endTime) {
        NetworkStats.Bucket bucket = query(startTime, endTime);
        return bucket == null ? 0 : bucket.getTxBytes();
    }

    public long getRxBytesSince(Context context, long startTime) {
        return (long) getRxBytesBetween(context, startTime, System.currentTimeMillis());
    }

    public long getTxBytesSince(Context context, long startTime) {
        return (long) getTxBytesBetween(context, startTime, System.currentTimeMillis());
    }

    /**
     * A RemoteException, or a SecurityException such as a missing permission, yields null, which
     * the callers turn into 0 bytes.
     */
    private NetworkStats.Bucket query(long startTime, long endTime) {
        try {
            return networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, startTime, endTime);
        } catch (RemoteException | SecurityException e) {
            return null;
        }
    }
}
