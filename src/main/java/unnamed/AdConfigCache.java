/*
 * Persists ad configuration and display counters as JSON strings in MMKV and reads them back. The
 * global, high-eCPM, source-ID and three display-statistic entries share one MMKV file under
 * separate keys. Position configs live in a second file keyed by position id, and show counts sit
 * in a third. Config saves write on the caller's thread, while statistic saves hand serialization
 * to a background executor. Read failures are reported to AdStatisticsReporter2 with the raw
 * stored string. Config getters then return null, but statistic getters fall back to a fresh
 * object with empty maps, so callers can count without null checks.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdErrorBean;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    /**
     * 保存当前配置文件
     */
    private static final String cacheFile =StringDecoder.decode("");

    /**
     * Separate MMKV file in which each position config is stored under its own position id, so
     * those ids cannot clash with the shared keys.
     */
    private static final transient String positionCacheFile = StringDecoder.decode("");

    private static final String globalConfigKey = StringDecoder.decode("");

    // 展示次数缓存，既作 MMKV 文件名也作键
    private static final String showCountKey = StringDecoder.decode("");

    // 广告源 ID 配置
    private static final String sourceIdsKey = StringDecoder.decode("");

    /**
     * 广告位展示统计
     */
    private static final String positionStatKey = StringDecoder.decode("");

    /**
     * 类型展示统计
     */
    private static final String typeStatKey = StringDecoder.decode("");

    /**
     * 广告源展示统计
     */
    private static final String sourceStatKey = StringDecoder.decode("");




    public static void saveGlobalConfig(GlobalConfigBean global) {
        // A null bean, or one with no configs, returns without writing, so the last stored global
        // config stays in place; write errors are dropped silently.
        if (global == null || global.configs == null || global.configs.isEmpty()) {
            return;
        }

        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheFile);
            String globalString = JSON.toJSONString(global);
            mmkv.encode(globalConfigKey, globalString);
        } catch (Exception e) {
        }
    }

    private static final String highEcpmConfigKey = StringDecoder.decode("");

    public static GlobalConfigBean getGlobalConfig() {
        GlobalConfigBean globalConfigBean = null;
        String globalConfig = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheFile);
            // A missing entry yields null from decodeString; if parsing throws, the raw string is
            // reported and the method returns null.
            globalConfig = mmkv.decodeString(globalConfigKey, null);
            globalConfigBean = JSON.parseObject(globalConfig, GlobalConfigBean.class);
        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = globalConfig;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        return globalConfigBean;
    }

    public static void savePositionConfig(String positionId, PositionConfigBean positionConfig) {
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionCacheFile);
            String sc = JSON.toJSONString(positionConfig);
            // Overwrites any earlier config for the same position id; serialization or write
            // errors are ignored.
            mmkv.encode(positionId, sc);
        } catch (Exception e) {
        }
    }


    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean positionConfig = null;
        String config = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionCacheFile);
            config = mmkv.decodeString(positionId, null);
            // An absent entry returns null at once, skipping the error report that only a parse
            // failure triggers.
            if (config == null) {
                return null;
            }
            positionConfig = JSON.parseObject(config, PositionConfigBean.class);
        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = config;
            errorBean.adposId = positionId;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        if (positionConfig != null) {
            // Only a config actually read back from storage is flagged as cached.
            positionConfig.setCache(true);
        }
        return positionConfig;
    }

    /**
     * Returns the cached strategy id only when the position has no limit strategy. For example,
     * limitStg "" with stgId "s1" gives "s1", while any non-empty limitStg, or no cached config,
     * gives null.
     */
    public static String getStrategyId(String positionId) {
        PositionConfigBean positionConfigBean = getPositionConfig(positionId);
        if (positionConfigBean != null) {
            String limitStg = positionConfigBean.getLimitStg();
            if (TextUtils.isEmpty(limitStg)) {
                return positionConfigBean.getStgId();
            }
        }
        return null;
    }

    public static void saveShowCountMap(Map<String, String> map) {
        try {
            // The whole map is written as one JSON object, replacing the previous map on each
            // save.
            MMKV mmkv = MmkvProvider.getMmkv(showCountKey);
            String sc = JSON.toJSONString(map);
            mmkv.encode(showCountKey, sc);
        } catch (Exception e) {
        }
    }

    public static Map<String, String> getShowCountMap() {
        Map<String, String> map = null;
        String positionCount = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(showCountKey);
            positionCount = mmkv.decodeString(showCountKey, null);
            // The anonymous TypeReference keeps the generic types, so values parse as
            // String-to-String; a failure is reported and null is returned.
            map = JSON.parseObject(positionCount, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = positionCount;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        return map;
    }

    public static DailySourceShowStat getSourceStat() {
        DailySourceShowStat showSourceStat = null;
        String showStat = null;
        try {
            MMKV mmkv = null;
            mmkv = MmkvProvider.getMmkv(cacheFile);
            showStat = mmkv.decodeString(sourceStatKey);
            showSourceStat = JSON.parseObject(showStat, DailySourceShowStat.class);
        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = showStat;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        // Falls back to a new stat stamped with the current time when nothing usable was read, so
        // the result is never null.
        if (showSourceStat == null) {
            showSourceStat = new DailySourceShowStat();
            showSourceStat.creationTime = System.currentTimeMillis();
            showSourceStat.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack the map, so it is created here too; callers can then put counts
        // straight in.
        if (showSourceStat.todaySourcesShowCountMap == null) {
            showSourceStat.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return showSourceStat;
    }

    public static void saveSourceStat(final DailySourceShowStat showSourceStat) {
        // Serialization runs later on the executor thread, so changes made to the same object
        // before the task runs are included. The ConcurrentHashMap fields let that serialization
        // run alongside updates, and errors vanish inside the task.
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = null;
                mmkv = MmkvProvider.getMmkv(cacheFile);
                String s = JSON.toJSONString(showSourceStat);
                mmkv.encode(sourceStatKey, s);
            } catch (Exception e) {
            }
        });

    }

    public static TypeShowCountStat getTypeStat() {
        TypeShowCountStat typeStat = null;
        String stat = null;
        try {
            MMKV mmkv = null;
            mmkv = MmkvProvider.getMmkv(cacheFile);
            stat = mmkv.decodeString(typeStatKey);
            typeStat = JSON.parseObject(stat, TypeShowCountStat.class);
        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = stat;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        // Each map is checked separately below because a stored object may carry only some of
        // them.
        if (typeStat == null) {
            typeStat = new TypeShowCountStat();
            typeStat.creationTime = System.currentTimeMillis();
            typeStat.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeStat.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            typeStat.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeStat.todayTypeShowCountMap == null) {
            typeStat.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeStat.totalTypeShowCountMap == null) {
            typeStat.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeStat.todayTypeShowCountExcludeBingomobi == null) {
            typeStat.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return typeStat;
    }

    /**
     * Queues the write exactly as saveSourceStat does, under the type statistic key.
     */
    public static void saveTypeStat(final TypeShowCountStat typeStat) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = null;
                mmkv = MmkvProvider.getMmkv(cacheFile);
                String s = JSON.toJSONString(typeStat);
                mmkv.encode(typeStatKey, s);
            } catch (Exception e) {
            }
        });
    }

    @NonNull
    public static PositionShowStat getPositionShowStat() {
        PositionShowStat positionShowStat = null;
        String stat = null;
        try {
            MMKV mmkv = null;
            mmkv = MmkvProvider.getMmkv(cacheFile);
            stat = mmkv.decodeString(positionStatKey);
            // An empty or missing string skips parsing and leads straight to the default object
            // below, which is what keeps the @NonNull promise.
            if (!TextUtils.isEmpty(stat)) {
                positionShowStat = JSON.parseObject(stat, PositionShowStat.class);
            }

        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = stat;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        if (positionShowStat == null) {
            positionShowStat = new PositionShowStat();
            positionShowStat.creationTime = System.currentTimeMillis();
            positionShowStat.adPositionShowCountMap = new ConcurrentHashMap<>();
        }
        if (positionShowStat.adPositionShowCountMap == null) {
            positionShowStat.adPositionShowCountMap = new ConcurrentHashMap<>();
        }
        return positionShowStat;
    }


    public static void savePositionShowStat(final PositionShowStat positionShowStat) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = null;
                mmkv = MmkvProvider.getMmkv(cacheFile);
                String s = JSON.toJSONString(positionShowStat);
                mmkv.encode(positionStatKey, s);
            } catch (Exception e) {
            }
        });
    }


    /**
     * Writes synchronously to the shared file; any failure is ignored and the old value is kept.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmConfigBean) {
        try {
            MMKV mmkv = null;
            mmkv = MmkvProvider.getMmkv(cacheFile);
            String bean = JSON.toJSONString(highEcpmConfigBean);
            mmkv.encode(highEcpmConfigKey, bean);
        } catch (Exception ignored) {
        }
    }

    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        HighEcpmPositionConfigBean globalConfigBean = null;
        String config = null;
        try {
            MMKV mmkv = null;
            mmkv = MmkvProvider.getMmkv(cacheFile);
            config = mmkv.decodeString(highEcpmConfigKey, null);
            // A parse failure is reported with the raw string and leaves the result null.
            globalConfigBean = JSON.parseObject(config, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdErrorBean errorBean = new AdErrorBean();
            errorBean.resultInfo = config;
            errorBean.errorType = StringDecoder.decode("");
            AdStatisticsReporter2.reportBeanJson(errorBean);
        }
        return globalConfigBean;
    }



    /**
     * 保存广告源 ID 配置
     */
    public static void saveSourceIds(String sourceIdConfig) {

        // Null or empty input is ignored. Otherwise the text goes through Encryptor.encrypt and
        // replaces the stored value.
        if (!TextUtils.isEmpty(sourceIdConfig)) {
            try {
                MMKV mmkv = null;
                mmkv = MmkvProvider.getMmkv(cacheFile);
                sourceIdConfig = Encryptor.encrypt(sourceIdConfig);
                mmkv.encode(sourceIdsKey, sourceIdConfig);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取广告源 ID 配置，按大写平台名索引
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> adSourceIdConfigs = new HashMap<>();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheFile);
            // The stored string goes through AESUtils.decrypt and is parsed as a JSON array. Any
            // failure leaves the map empty, so the method never returns null.
            String sourceIdConfig = com.xm.ark.encode.AESUtils.decrypt(mmkv.decodeString(sourceIdsKey));
            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(sourceIdConfig, AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigs) {
                    String platform = adSourceIDConfig.platform;
                    // Entries without a platform are skipped. A later entry whose upper-cased
                    // platform matches an earlier one replaces it; for example "abc" and "ABC"
                    // both end up under key "ABC".
                    if (platform != null) {
                        adSourceIdConfigs.put(platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return adSourceIdConfigs;
    }

    public static class PositionShowStat {

        /**
         * Stored data is matched by the JSON name, not the field name, so changing this name would
         * leave existing entries unread.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    public static class DailySourceShowStat {

        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Holds three maps of counts keyed by integer type, plus the time getTypeStat first created
     * the object.
     */
    public static class TypeShowCountStat {

        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        // 今日展示类目次数
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        // 累计展示类目次数
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

        // 今日展示类目次数（不含 Bingomobi）
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi;
    }


}
