/*
 * Traffic helpers built on platform statistics. hasUsagePermission and requestUsagePermission deal
 * with the usage-access grant. The NetworkStatsManager queries sum mobile traffic over a time
 * range, for the whole device or per app. getCurrentNetSpeed samples TrafficStats over one second.
 * The query methods catch exceptions and return 0 or the list as built so far, so without
 * permission they give 0 or empty results rather than failing.
 */
package com.xm.netstat;

import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Process;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量统计：需要“使用情况访问”权限
 */
public class NetStatsManager {

    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT and MODE_IGNORED both return false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Opens the system usage-access screen from the application context. The user grants access
     * there, and nothing reports back, so hasUsagePermission has to be checked again afterwards.
     */
    public static void requestUsagePermission() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * 时间段内本机移动网络的流量（字节）
     */
    public static long getMobileTraffic(Context context, long start, long end) {
        try {
            NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, start, end);
            // Received plus sent bytes, for example 3000 + 1000 = 4000.
            return bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 时间段内各应用的移动网络流量，从多到少
     */
    public static List<AppTraffic> getAppTrafficList(Context context, long start, long end) {
        List<AppTraffic> list = new ArrayList<>();
        try {
            NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            // The summary can hold several buckets for one uid, for example with different states
            // or tags, so they are added up per uid below.
            NetworkStats stats = manager.querySummary(ConnectivityManager.TYPE_MOBILE, null, start, end);
            Map<Integer, Long> byUid = new HashMap<>();
            // One Bucket object is reused, and getNextBucket overwrites it each time, so its
            // values are read before the next call.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                Long sum = byUid.get(bucket.getUid());
                // A uid with buckets of 500 and 700 bytes ends with 1200.
                byUid.put(bucket.getUid(), (sum == null ? 0 : sum) + bucket.getRxBytes() + bucket.getTxBytes());
            }
            stats.close();
            PackageManager pm = context.getPackageManager();
            for (Map.Entry<Integer, Long> entry : byUid.entrySet()) {
                // Uids with no package are skipped and their traffic is left out. A shared uid
                // reports its whole total under its first package only.
                String[] packages = pm.getPackagesForUid(entry.getKey());
                if (packages == null || packages.length == 0) {
                    continue;
                }
                AppTraffic traffic = new AppTraffic();
                traffic.setPackageName(packages[0]);
                traffic.setTraffic(entry.getValue());
                list.add(traffic);
            }
            // Sorted from most traffic to least.
            list.sort((a, b) -> Long.compare(b.getTraffic(), a.getTraffic()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 当前网速：一秒内全机收发的字节数；在后台线程调用
     */
    public static NetSpeed getCurrentNetSpeed() {
        // Takes the device-wide totals, waits one second and takes the difference, which gives
        // bytes per second. The caller is blocked for that second.
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The measuring window is then shorter than a second.
            Thread.currentThread().interrupt();
        }
        NetSpeed speed = new NetSpeed();
        // Never negative, even if a counter drops between the two readings.
        speed.downloadSpeed = Math.max(0, TrafficStats.getTotalRxBytes() - rx);
        speed.uploadSpeed = Math.max(0, TrafficStats.getTotalTxBytes() - tx);
        return speed;
    }

    /**
     * A package name and the bytes its uid sent and received in the queried range.
     */
    public static class AppTraffic {
        private String packageName;
        private long traffic;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public long getTraffic() {
            return traffic;
        }

        public void setTraffic(long traffic) {
            this.traffic = traffic;
        }
    }

    /**
     * Bytes received and sent during the one-second sample. getCurrentNetSpeed sets these fields
     * directly.
     */
    public static class NetSpeed {
        private long downloadSpeed;
        private long uploadSpeed;

        public long getDownloadSpeed() {
            return downloadSpeed;
        }

        public long getUploadSpeed() {
            return uploadSpeed;
        }
    }
}
