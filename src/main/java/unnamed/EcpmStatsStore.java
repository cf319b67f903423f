/*
 * Keeps running totals of ad eCPM and a derived ARPU for a user's first 24 hours after
 * attribution, persisting them in an MMKV store as a fastjson record. The constructor restores the
 * show count and both totals from storage, defaulting each total to zero. Each loader passed to
 * collectFromLoader goes to recordEcpm, which drops the ad once 24 hours have passed and otherwise
 * hands its eCPM to EcpmStore. In EcpmStore's callback, under a write lock, the count and eCPM
 * total grow, ARPU is recomputed, the caller's callback hears about a changed ARPU, and the record
 * is saved.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Ecpm数据仓库
 */
public class EcpmStatsStore implements AdReporter {

    private static final String readKey = StringDecoder.decode("");
    private static final String storageKey = StringDecoder.decode("");
    
    /**
     * Only the write lock is used; it serializes updates to showCount and both totals together
     * with the save to storage.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    
    private final MMKV storage;
    
    /**
     * Both totals are non-null after construction and are stored as strings in the record so their
     * exact decimal value survives a round trip.
     */
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;

    private int showCount = 0;

    public EcpmStatsStore() {
        storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // 本地读取
        String storValue = storage.decodeString(StringDecoder.decode(""), null);
        // A missing or empty stored value keeps the defaults; a parsed record overwrites the count
        // and both totals from its string fields.
        if(!TextUtils.isEmpty(storValue)) {
            EcpmStatsRecord ecpmStatsRecord = JSON.parseObject(storValue, EcpmStatsRecord.class);
            if(ecpmStatsRecord != null) {
                showCount = ecpmStatsRecord.currentAdShowCount;
                this.accumulativeEcpm = new BigDecimal(ecpmStatsRecord.accumulativeEcpm);
                this.accumulativeArpu = new BigDecimal(ecpmStatsRecord.accumulativeArpu);
            }
        }
        if(accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if(accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }
    
    @Override
    public void collect(EcpmCallback callback) {
    }

    @Override
    public void collectFromLoader(AdLoader loader, EcpmCallback callback) {
        String positionId = loader.getPositionId();
        double ecpm = loader.getEcpm();
        // 记录次数和ecpm
        recordEcpm(positionId, ecpm, callback);
    }


    @Override
    public int getActivateCode() {
        return 10029;
    }

    /**
     * 记录ecpm
     * @param positionId 广告位
     * @param ecpm 广告ecpm
     * @param callback arpu变化时的回调
     */
    private void recordEcpm(String positionId, double ecpm, EcpmCallback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // Without a user service the 24-hour cut-off is skipped, so every ad is counted, but the
        // caller's callback below is then never invoked.
        if(userService != null) {
            // 用户归因激活时间
            long userAttributionTime = userService.getUserAttributionTime();
            // 激活时间，大于24小时，广告都不累计计算
            if(System.currentTimeMillis() - userAttributionTime > TimeUnit.HOURS.toMillis(24)) {
                StringDecoder.decode("");
                return;
            }
        }

        // The totals use the BigDecimal that EcpmStore supplies to this callback, not the raw
        // double passed in.
        EcpmStore.getInstance().notifyEcpm(ecpm, currentEcpm -> {
            lock.writeLock().lock();
            try {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 累计广告展示1次
                showCount ++;
                this.accumulativeEcpm = this.accumulativeEcpm.add(currentEcpm);
                // ARPU is the eCPM total times 100 divided by 1000, kept to 3 decimals rounding
                // up: a total of 12.3456 gives 1234.56, then 1.23456, stored as 1.235.
                StringDecoder.decode("");
                StringDecoder.decode("");
                // 计算arpu
                BigDecimal calculateArpu = this.accumulativeEcpm
                        .multiply( BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(1000),3, RoundingMode.UP);

                StringDecoder.decode("");

                // The 24-hour window is checked again when the callback runs; the caller hears
                // only inside the window and only when the rounded ARPU differs from the previous
                // one, so an unchanged value raises no event.
                if(userService != null) {
                    // 用户归因激活时间
                    long userAttributionTime = userService.getUserAttributionTime();
                    // 激活时间，大于24小时，广告都不累计计算
                    if(System.currentTimeMillis() - userAttributionTime <= TimeUnit.HOURS.toMillis(24)) {
                        int compareRet = calculateArpu.compareTo(this.accumulativeArpu);
                        if(compareRet != 0) {
                            StringDecoder.decode("");
                            if(callback != null) {
                                callback.onEcpm(calculateArpu.toString());
                            }
                        }
                    } else {
                       StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
                // The new ARPU and totals are saved under storageKey whether or not the callback
                // fired.
                this.accumulativeArpu = calculateArpu;
                String storageValue = EcpmStatsRecord.toJsonString(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
                storage.encode(storageKey, storageValue);
            } finally {
                lock.writeLock().unlock();
            }
        });
    }

    /**
     * JSONField pins the stored key names; the ARPU key is spelled differently from the Java
     * field, so renaming either side would stop old records from loading.
     */
    private static class EcpmStatsRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * Builds a fresh record from the given values and serializes it; the caller writes the
         * result to storage.
         */
        public static String toJsonString(int showCount, String accumulativeEcpm, String accumulativeArpu) {
            EcpmStatsRecord record = new EcpmStatsRecord();
            record.currentAdShowCount = showCount;
            record.accumulativeEcpm = accumulativeEcpm;
            record.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(record);
        }
    }
}
