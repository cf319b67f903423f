/*
 * Keeps a per-day running total of ad eCPM values, saved in MMKV as one JSON record so the counts
 * survive restarts. Each ad's eCPM enters through collectFromLoader, is turned into a BigDecimal
 * by notifyEcpm and reaches recordEcpm. Under a write lock, recordEcpm resets the totals when the
 * saved update day is not today, then adds the value, derives a rounded ARPU figure and writes the
 * record back. The constructor restores the fields once, when the singleton is first used.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ecpm相关数据持久化存储
 *
 */
public class EcpmStore implements AdReporter {
    private static final String prefName = StringDecoder.decode("");
    private static final String keyPrefix = StringDecoder.decode("");
    private static final String dateKey = StringDecoder.decode("");
    private static final String dataKey = StringDecoder.decode("");
    /**
     * The write lock makes recordEcpm's reset, update and save of count, totals and date one unit.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Produces the day strings that isSameDay and isNewDay compare, so both use the same format.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""),
            Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    /**
     * Ads counted since the last daily reset, restored in the constructor.
     */
    private int showCount = 0;
    private BigDecimal totalEcpm;
    /**
     * ARPU from the previous recordEcpm call, compared with the new one to decide whether the
     * callback fires.
     */
    private BigDecimal lastArpu;
    /**
     * Day string of the last saved update; when it is null or empty, isSameDay returns false and
     * the next record starts from zero.
     */
    private String lastUpdate;

    /**
     * Lazy holder: the JVM creates INSTANCE thread-safely on the first getInstance call, with no
     * explicit locking.
     */
    private static class InstanceHolder {
        private static final EcpmStore INSTANCE = new EcpmStore();
    }

    public static EcpmStore getInstance() {
        EcpmStore instance = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Restores saved state; when nothing is stored or parsing returns null, the totals start at
     * zero.
     */
    private EcpmStore() {
        String raw = store.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(raw)) {
            EcpmRecord record = JSON.parseObject(raw, EcpmRecord.class);
            if (record != null) {
                showCount = record.currentAdShowCount;
                totalEcpm = new BigDecimal(record.accumulativeEcpm);
                lastArpu = new BigDecimal(record.accumulativeArpu);
                lastUpdate = record.dayArpu;
            }
        }
        // Both totals must be non-null before recordEcpm adds to or prints them.
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    /**
     * The price callback runs synchronously, so recording is finished before this returns.
     */
    private void loadEcpm(String adPositionId, double ecpm, EcpmCallback callback) {
        notifyEcpm(ecpm, ecpm1 -> recordEcpm(adPositionId, callback, ecpm1));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void recordEcpm(String adPositionId, EcpmCallback callback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            String logKey = StringDecoder.decode("") + adPositionId;
            String logValue = StringDecoder.decode("") + ecpm;
            // Daily reset: when the last update was not today or never happened, the counters
            // start over before this ad is added.
            if (!isSameDay(lastUpdate)) {
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            String logBefore = StringDecoder.decode("") + showCount +
                    StringDecoder.decode("") + totalEcpm.toString() +
                    StringDecoder.decode("") + lastArpu.toString();
            showCount++;
            totalEcpm = totalEcpm.add(ecpm);
            // ARPU is total × 100 / 1000, kept to 3 decimals and rounded away from zero; a total
            // of 1.23456 gives 123.456 / 1000 = 0.123456, stored as 0.124.
            BigDecimal arpuShow = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000),
                    3, RoundingMode.UP);
            String logAfter = StringDecoder.decode("") + showCount +
                    StringDecoder.decode("") + totalEcpm.toString() +
                    StringDecoder.decode("") + arpuShow.toString();
            String logCache;
            String logCallback;
            // The callback fires only when isNewDay is true and the ARPU differs from the previous
            // value, so a repeated figure is not reported.
            if (isNewDay()) {
                logCache = StringDecoder.decode("");
                if (arpuShow.compareTo(lastArpu) != 0) {
                    logCallback = StringDecoder.decode("");
                    if (callback != null) {
                        callback.onEcpm(arpuShow.toString());
                    }
                }
            } else {
                logCache = StringDecoder.decode("");
            }
            StringDecoder.decode("");

            // Saved for the next comparison and persisted whether or not the callback fired.
            lastArpu = arpuShow;
            lastUpdate = dateFormat.format(System.currentTimeMillis());
            // All four fields go into one JSON record so the constructor can restore them
            // together.
            String newRecord = EcpmRecord.toJson(showCount, totalEcpm.toString(), lastArpu.toString(), lastUpdate);
            store.putString(dataKey, newRecord);
        } finally {
            lock.writeLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest string form, so 1.5 becomes exactly 1.5 rather
     * than a long binary expansion.
     */
    public void notifyEcpm(double ecpm, PriceCallback callback) {
        BigDecimal decimal = BigDecimal.valueOf(ecpm);
        callback.onPrice(decimal);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void collectFromLoader(AdLoader adLoader, EcpmCallback callback) {
        if (adLoader == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        loadEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void collect(EcpmCallback callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getActivateCode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 10;
    }

    /**
     * Returns true when no date is stored, after storing today's date, and otherwise only when the
     * stored date equals today. The date is written here only when absent, so later calls compare
     * against that first stored date.
     */
    private boolean isNewDay() {
        String oldDate = store.getString(dateKey, null);
        if (TextUtils.isEmpty(oldDate)) {
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        boolean same = oldDate.equals(dateFormat.format(System.currentTimeMillis()));
        for (int i = 0; i < 10; i++) {}
        return same;
    }

    /**
     * True only when updateDate is non-empty and equals today's formatted date exactly.
     */
    private boolean isSameDay(String updateDate) {
        if (TextUtils.isEmpty(updateDate)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        boolean same = updateDate.equals(dateFormat.format(System.currentTimeMillis()));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return same;
    }


    /**
     * Receives the eCPM as a BigDecimal; notifyEcpm calls it once, on the caller's thread.
     */
    public interface PriceCallback {

        void onPrice(BigDecimal price);
    }

    /**
     * JSON shape of the saved state; the JSONField names fix the stored keys, so renaming the Java
     * fields does not change saved data.
     */
    private static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String dayArpu;

        /**
         * Builds a record from the current values and serialises it with fastjson.
         */
        public static String toJson(int show, String ecpm, String arpu, String dayArpu) {
            EcpmRecord record = new EcpmRecord();
            record.currentAdShowCount = show;
            record.accumulativeEcpm = ecpm;
            record.accumulativeArpu = arpu;
            record.dayArpu = dayArpu;
            String json = JSON.toJSONString(record);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return json;
        }
    }
}
