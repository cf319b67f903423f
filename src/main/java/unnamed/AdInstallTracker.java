/*
 * Tracks ad clicks for apps that are not yet installed, and reports an install statistic once the
 * package appears on the device. recordAdClick adds a pending entry keyed by package name, and
 * scheduleCheck starts one background HandlerThread that runs checkInstalls. Each check drops
 * expired entries and reports and drops installed ones. It then saves the remaining map through a
 * cached executor and posts itself again a minute later while entries remain. The constructor
 * loads a saved map from MMKV, so resumeChecks can restart polling for those entries.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdInstallTracker {
    /**
     * MMKV store that keeps the pending map as JSON between process runs.
     */
    private final MMKV storage;
    /**
     * A concurrent map, because the check thread iterates it while callers add clicks and the
     * executor serializes it.
     */
    private final Map<String, PendingInstall> pendingInstalls = new ConcurrentHashMap<>();
    private final static String tagName = StringDecoder.decode("");
    private final static String logTag = StringDecoder.decode("");
    private final static String storageKey = StringDecoder.decode("");
    /**
     * Created by the first scheduleCheck and reused afterwards.
     */
    private CheckThread checkThread;

    /**
     * Returns the one instance built by the holder class on first access; class initialization
     * runs that construction once, even under concurrent calls.
     */
    public static AdInstallTracker getInstance() {
        AdInstallTracker instance = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * An app that is already installed is skipped, so only clicks that could lead to a new install
     * are tracked. A second click for the same package replaces the earlier entry. The entry is
     * not written here; the check that scheduleCheck queues with no delay saves the map.
     */
    private void addPendingInstall(AdRecord record) {
        PendingInstall pending = new PendingInstall();
        String boot = record.getPackageName();
        if (AppUtils.isAppInstalled(boot)) {
            String message = boot + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        pending.setPackageName(boot);
        pending.setTimestamp(record.getTimestamp());
        pending.setAdBeanJson(GsonUtils.toJson(record.bean));
        pendingInstalls.put(boot, pending);
        scheduleCheck();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Delay 0 runs a check at once, and scheduleDelayed drops anything already queued, so repeated
     * calls leave one pending check.
     */
    private void scheduleCheck() {
        if (checkThread == null) {
            Runnable task = () -> checkInstalls();
            checkThread = new CheckThread(task);
            checkThread.startThread();
        }
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            checkThread.scheduleDelayed(0);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs on the shared cached executor, so serialization and the disk write do not hold up the
     * check thread.
     */
    private void persistAsync() {
        CommonCachedExecutors.getInstance().execute(() -> saveToStorage());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs on the check thread, and keys are collected during the loop and removed after it.
     * Example: entries A (expired), B (installed) and C (neither) leave only C, which is saved and
     * checked again after 60000 ms. If C were gone as well, the map would be empty and no further
     * check is posted.
     */
    private void checkInstalls() {
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        if (AdSdkFacade.isDebug()) {
            String debugMessage = StringDecoder.decode("") + pendingInstalls;
        }
        Iterator<String> iter = pendingInstalls.keySet().iterator();
        List<String> toRemove = new ArrayList<>();
        while (iter.hasNext()) {
            String boot = iter.next();
            // Expiry is tested before installation, so a package installed after its entry expired
            // is dropped without a report.
            if (pendingInstalls.get(boot).isExpired()) {
                String message = boot + StringDecoder.decode("");
                toRemove.add(boot);
            } else if (AppUtils.isAppInstalled(boot)) {
                String message = boot + StringDecoder.decode("");
                String jsonData = pendingInstalls.get(boot).getAdBeanJson();
                // An installed package whose stored bean JSON is null is removed without any
                // report.
                if (jsonData != null) {
                    // The bean saved at click time is rebuilt and marked as an install before it
                    // is reported.
                    StatisticsAdBean stats = GsonUtils.fromJson(jsonData, StatisticsAdBean.class);
                    stats.setInstall(true);
                    AdStatisticsReporter2.reportAdClick(stats);
                }
                toRemove.add(boot);
            } else {
                String message = boot + StringDecoder.decode("");
            }
        }
        for (String boot : toRemove) {
            pendingInstalls.remove(boot);
        }
        persistAsync();
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            checkThread.scheduleDelayed(60 * 1000L);
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void saveToStorage() {
        storage.encode(storageKey, GsonUtils.toJson(pendingInstalls));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Does nothing when install statistics are off in the scene params, or when the record is
     * null.
     */
    public void recordAdClick(AdRecord record) {
        if (!AdSdkFacade.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (record == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        addPendingInstall(record);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Restarts polling for entries already in the map, such as those the constructor loaded; it
     * returns early when the feature is off or nothing is pending.
     */
    public void resumeChecks() {
        if (!AdSdkFacade.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        scheduleCheck();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * startThread must run before scheduleDelayed, because the handler is only created there.
     */
    private static class CheckThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so this handler posts
         * to the background thread.
         */
        private void startThread() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * removeCallbacksAndMessages(null) clears every queued message on this handler, so only
         * the newest schedule survives.
         */
        private void scheduleDelayed(long delayMills) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMills);
            for (int i = 0; i < 10; i++) {}
        }
    }

    /**
     * A missing or empty stored string leaves the map empty, and a null parse result is ignored.
     */
    private AdInstallTracker() {
        storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
        String data = storage.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(data)) {
            Map<String, PendingInstall> map = GsonUtils.fromJson(data, new TypeToken<Map<String, PendingInstall>>() {
            }.getType());
            if (map != null) {
                pendingInstalls.putAll(map);
            }
        }
    }

    private static class InstanceHolder {
        private static final AdInstallTracker INSTANCE = new AdInstallTracker();
    }
}
