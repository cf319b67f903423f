/*
 * Picks one cached ad for each ad position type from two ad pools and hands the resulting map to a
 * listener. A composite selector asks two pool selectors in turn. Each pool selector walks its
 * pool's sorted sets and keeps, per set, the first ad that passes a chain of three filters: cache
 * age, a per-position eCPM threshold, and not yet shown in a transfer. The composite merges their
 * maps by keeping the higher eCPM per position, flags ties that involve a used ad, and finally
 * drops every position whose winner is flagged used. The filter chain and the selectors are built
 * once in the constructor and reused on every dispatch, while filter settings are read from the
 * global config each time an ad is tested.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.AdConfigCache;
import unnamed.AdPoolCache;
import unnamed.CachedAd;

/**
 * 广告缓存分发器：从两个缓存池中按广告位选出通过过滤链的广告，并回调给监听方
 */
class AdCacheDispatcher {
    /**
     * Composite selector built once in the constructor; it keeps no state between calls because
     * each select starts from a fresh map.
     */
    private final CacheSelector selector;
    /**
     * Head of the filter chain; calling accept on it runs every filter, with the innermost check
     * evaluated first.
     */
    private final CacheFilter filter;
    /**
     * May be null, in which case dispatchCache still runs the whole selection but delivers the
     * result to no one.
     */
    private final CacheReadyListener callback;

    public AdCacheDispatcher(CacheReadyListener callback) {
        this.callback = callback;
        // 过滤链：转场过滤器 -> eCPM阈值过滤器 -> 有效期过滤器
        ExpiryFilter expiryFilter = new ExpiryFilter(null);
        EcpmThresholdFilter ecpmThreshold = new EcpmThresholdFilter(expiryFilter);
        //转场广告只取一次
        this.filter = new TransferShowFilter(ecpmThreshold);
        // The first selector queried reads AdPoolCache.getPoolManager().getSortedLoaders() and the
        // second reads AdPoolCache.getStrategy().getAllWorkerSets(); the order matters on ties,
        // where the first pool's ad keeps the slot unless a later ad has a strictly higher eCPM.
        CacheSelector primarySelector = new SecondaryPoolSelector();
        CacheSelector secondarySelector = new PrimaryPoolSelector();
        this.selector = new CompositeCacheSelector(primarySelector, secondarySelector);
    }

    /**
     * 一、二级池所有广告，按分组广告位元选择数据
     * 查找可用广告的算法：
     * 1、遍历每个广告位 (adType)
     * 2、从 二级池 中 该广告位对应的已有广告 + 一级池 中 该广告位对应的已有广告 中找出最高价的广告
     */
    @WorkerThread
    void dispatchCache() {
        // Walks both pools and runs the filter chain on each examined ad synchronously on the
        // calling thread, which is why the method is marked for worker threads.
        HashMap<Integer, CachedAd> cachedAds = selector.select(filter);
        if (callback != null) {
            // The listener always receives a non-null map; an empty map means no position had a
            // usable ad.
            callback.onCacheReady(cachedAds == null ? new HashMap<>() : cachedAds);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 能够返回一级池所有广告，且按分组广告位元选择一级池广告
     */
    private static final class PrimaryPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CachedAd> select(CacheFilter filter) {
            // Each element is a SortedSet, so the set's own ordering decides which ad of a group
            // is examined first.
            Collection<? extends SortedSet<CachedAd>> choices = AdPoolCache.getStrategy().getAllWorkerSets();
            if (choices.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedAd> result = new HashMap<>();
            // Within one set only the first ad that passes the filter is used: both branches below
            // end in break, so later ads of the same set are never considered, even with a higher
            // eCPM.
            for (SortedSet<CachedAd> choice : choices) {
                for (CachedAd cachedAd : choice) {
                    if (filter.accept(cachedAd)) {
                        AdLoader loader = cachedAd.loader;
                        int adType = loader.getPositionType();
                        // A used ad overwrites whatever an earlier set stored for the same
                        // position type so the composite can see the flag and remove the position.
                        // Example: set A yields an unused ad for type 3, then set B's first
                        // accepted ad for type 3 is used, so the result holds B's used ad.
                        if (cachedAd.isUsed()) {
                            StringDecoder.decode("");
                            String logMessage = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("") + loader.getEcpm()
                                    + StringDecoder.decode("");
                            result.put(adType, cachedAd);
                            break;
                        }
                        //该广告位尚无广告时，放入每组中第一个通过过滤的广告
                        if (result.get(adType) == null) {
                            StringDecoder.decode("");
                            String logMessage = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("") + loader.getEcpm();
                            // An unused ad only fills an empty slot, so among unused ads the
                            // earliest set wins for each position type.
                            result.put(adType, cachedAd);
                        }
                        break;
                    }
                }
            }

            //最终选出的 cachedAds
            if (result.size() > 0) {
                // Builds a description of each chosen ad; entries whose value or loader is null
                // are skipped.
                for (Integer key : result.keySet()) {
                    CachedAd cachedAd = result.get(key);
                    AdLoader loader = cachedAd != null ? cachedAd.loader : null;
                    if (loader != null) {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("")
                                + key + StringDecoder.decode("")
                                + loader.getPositionId() + StringDecoder.decode("")
                                + loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return result;
        }
    }

    /**
     * 能够返回二级池所有广告，且按分组广告位元选择二级池广告
     */
    private static final class SecondaryPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CachedAd> select(CacheFilter filter) {
            // Same algorithm as PrimaryPoolSelector; only the source of the sorted sets differs.
            Collection<? extends SortedSet<CachedAd>> choices = AdPoolCache.getPoolManager().getSortedLoaders();
            if (choices.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, CachedAd> result = new HashMap<>();
            for (SortedSet<CachedAd> choice : choices) {
                for (CachedAd cachedAd : choice) {
                    if (filter.accept(cachedAd)) {
                        AdLoader loader = cachedAd.loader;
                        int adType = loader.getPositionType();
                        // As in the other selector, a used ad replaces any earlier entry for its
                        // position type so the removal step can act on it.
                        if (cachedAd.isUsed()) {
                            StringDecoder.decode("");
                            String logMessage = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("") + loader.getEcpm()
                                    + StringDecoder.decode("");
                            result.put(adType, cachedAd);
                            break;
                        }
                        //该广告位尚无广告时，放入每组中第一个通过过滤的广告
                        CachedAd selected = result.get(adType);
                        // Unused ads never displace an ad chosen from an earlier set.
                        if (selected == null) {
                            StringDecoder.decode("");
                            String logMessage = StringDecoder.decode("")
                                    + loader.getPositionType()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("") + loader.getEcpm();
                            result.put(adType, cachedAd);
                        }
                        break;
                    }
                }
            }

            //最终选出的 cachedAds
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    CachedAd cachedAd = result.get(key);
                    AdLoader loader = cachedAd != null ? cachedAd.loader : null;
                    if (loader != null) {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("")
                                + key + StringDecoder.decode("")
                                + loader.getPositionId() + StringDecoder.decode("")
                                + loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return result;
        }
    }

    /**
     * 一、二级池所有广告，按分组广告位元选择数据
     * 查找可用广告的算法：
     * 1、遍历每个广告位 (adType)
     * 2、从 二级池 中 该广告位对应的已有广告 + 一级池 中 该广告位对应的已有广告 中找出最高价的广告
     */
    private static final class CompositeCacheSelector implements CacheSelector {
        /**
         * Selectors are kept in constructor argument order, and every select call queries them in
         * that order.
         */
        private final List<CacheSelector> selectors = new ArrayList<>();

        private CompositeCacheSelector(CacheSelector... selectors) {
            for (CacheSelector selector : selectors) {
                this.selectors.add(selector);
            }
        }

        @Override
        public HashMap<Integer, CachedAd> select(CacheFilter filter) {
            HashMap<Integer, CachedAd> result = new HashMap<>();
            for (CacheSelector selector : selectors) {
                HashMap<Integer, CachedAd> selectResult = selector.select(filter);
                // A selector returning null contributes nothing instead of failing the whole
                // merge.
                if (selectResult != null) {
                    //按策略，放到对应的坑位
                    for (Map.Entry<Integer, CachedAd> besEach : selectResult.entrySet()) {
                        Integer adType = besEach.getKey();
                        CachedAd cachedAd = besEach.getValue();
                        putIfBetter(result, adType, cachedAd);
                    }
                }
            }
            // Removal runs only after all selectors have been merged, so the used flag is checked
            // on each position's final winner, including flags set by ties in putIfBetter.
            removeFlagged(result);
            logCandidates(result);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        /**
         * Merge rule for one slot. Example with a stored ad at eCPM 20 that is unused: a new ad at
         * 30 replaces it, a new ad at 10 is ignored, and a new used ad at 20 marks the stored ad
         * used, so that position is later removed.
         */
        private void putIfBetter(HashMap<Integer, CachedAd> result, Integer adType, CachedAd cachedAd) {
            //1、该广告位尚无广告，直接放入
            if (!result.containsKey(adType)) {
                result.put(adType, cachedAd);
            } else {
                //2、否则，ecpm更高的广告占据坑位
                CachedAd selected = result.get(adType);
                // A stored entry with a null ad or null loader counts as eCPM 0.0, so any
                // candidate with a positive eCPM replaces it.
                double selectEcpm = selected != null && selected.loader != null
                        ? selected.loader.getEcpm() : 0.0d;
                // Double.compare orders NaN above every other value and -0.0 below 0.0, which
                // differs from using the > and == operators.
                int comparison = Double.compare(cachedAd.loader.getEcpm(), selectEcpm);
                if (comparison > 0) {
                    result.put(adType, cachedAd);
                } else if (comparison == 0) {
                    //3、ecpm相等时，任一已使用则标记已占坑广告为已使用
                    if (selected.isUsed() || cachedAd.isUsed()) {
                        // This sets the flag on the CachedAd object itself, the same object the
                        // selector read from its pool set, so the flag outlives this call.
                        selected.setUsed(true);
                    }
                }
            }
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * 生成所有选中候选广告的日志信息
         */
        private void logCandidates(HashMap<Integer, CachedAd> result) {
            // Describes each final candidate; entries whose value or loader is null are skipped.
            if (result.size() > 0) {
                for (Integer key : result.keySet()) {
                    CachedAd cachedAd = result.get(key);
                    AdLoader loader = cachedAd != null ? cachedAd.loader : null;
                    if (loader != null) {
                        String type;
                        // The label is chosen by testing isAdCodeSharePoolCache before
                        // isHighEcpmPoolCache, so a loader with both flags gets the first label.
                        if (loader.isAdCodeSharePoolCache()) {
                            type = StringDecoder.decode("");
                        } else if (loader.isHighEcpmPoolCache()) {
                            type = StringDecoder.decode("");
                        } else {
                            type = StringDecoder.decode("");
                        }
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("")
                                + type + StringDecoder.decode("") + key
                                + StringDecoder.decode("")
                                + loader.getSceneAdId()
                                + StringDecoder.decode("")
                                + loader.getPositionId() + StringDecoder.decode("")
                                + loader.getEcpm();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Drops every position whose chosen ad is used; a null or empty map is left as it is.
         */
        private void removeFlagged(HashMap<Integer, CachedAd> result) {
            if (result != null && result.size() > 0) {
                List<Integer> keys = new ArrayList<>();
                for (Map.Entry<Integer, CachedAd> entry : result.entrySet()) {
                    // Every value in the map must be non-null here, since isUsed is called on it
                    // directly.
                    if (entry.getValue().isUsed()) {
                        keys.add(entry.getKey());
                    }
                }
                //直接在遍历result的过程中 remove key 会抛异常
                if (keys.size() > 0) {
                    for (Integer adType : keys) {
                        // remove returns the dropped ad, which is then described together with its
                        // position type, scene id, position id and eCPM.
                        CachedAd cachedAd = result.remove(adType);
                        if (cachedAd != null) {
                            AdLoader loader = cachedAd.loader;
                            String type;
                            if (loader.isAdCodeSharePoolCache()) {
                                type = StringDecoder.decode("");
                            } else if (loader.isHighEcpmPoolCache()) {
                                type = StringDecoder.decode("");
                            } else {
                                type = StringDecoder.decode("");
                            }
                            StringDecoder.decode("");
                            String logMessage = StringDecoder.decode("")
                                    + type + StringDecoder.decode("")
                                    + adType + StringDecoder.decode("")
                                    + loader.getSceneAdId()
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("") + loader.getEcpm()
                                    + StringDecoder.decode("");
                        }
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * 广告选择器接口
     */
    private interface CacheSelector {
        /**
         * Returns a map from position type to one chosen ad; a null return is tolerated both by
         * the composite selector and by dispatchCache.
         */
        HashMap<Integer, CachedAd> select(CacheFilter filter);
    }

    /**
     * 缓存过滤器接口
     */
    private interface CacheFilter {
        /**
         * Returns true when the ad may be offered for its position.
         */
        boolean accept(CachedAd cachedAd);
    }

    /**
     * 有效期过滤器
     */
    private static final class ExpiryFilter extends BaseCacheFilter {

        public ExpiryFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAd cachedAd) {
            // Downstream filters run first; this filter's own test is applied only when they
            // passed or when there is no next filter.
            boolean result = next == null || next.accept(cachedAd);
            if (result) {
                // Minimum cache age in minutes, taken from highPriceCacheTime, with 10 used when
                // no frequency config is available.
                int cacheTime = getFrequencyConfig() != null ? getFrequencyConfig().highPriceCacheTime : 10;
                // The load time is subtracted from SystemClock.elapsedRealtime, so it must be
                // recorded on that same boot-relative clock.
                long currentTime = cachedAd.getLoadTime();
                long duration = SystemClock.elapsedRealtime() - currentTime;
                // Passes only when the ad has been cached for at least cacheTime minutes. Example:
                // cacheTime 10 gives 600000 ms; an ad loaded 570000 ms ago fails, one loaded
                // 720000 ms ago passes.
                result = duration >= cacheTime * 60000L;

                int positionType = cachedAd.loader.getPositionType();
                String adId = cachedAd.loader.getPositionId();
                StringDecoder.decode("");
                // The message reports the cache age in whole seconds, since duration is divided by
                // 1000.
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(positionType)
                        .append(StringDecoder.decode(""))
                        .append(adId)
                        .append(StringDecoder.decode(""))
                        .append(duration / 1000L)
                        .append(StringDecoder.decode(""))
                        .append(cacheTime).append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(result ? "" : ""))
                        .toString();
            }
            for (int i = 0; i < 10; i++) {}
            return result;
        }
    }


    /**
     * eCPM阈值过滤器
     */
    private static final class EcpmThresholdFilter extends BaseCacheFilter {

        public EcpmThresholdFilter(CacheFilter next) {
            super(next);
        }

        /**
         * @return 广告价格 >= 广告位配置中的价格阈值时通过；未配置阈值的广告位不通过
         */
        @Override
        public boolean accept(CachedAd cachedAd) {
            // Downstream filters run first; the threshold test is applied only to ads that already
            // passed them.
            boolean result = next == null || next.accept(cachedAd);
            if (result) {
                AdLoader loader = cachedAd.loader;
                int positionType = loader.getPositionType();
                double ecpm = loader.getEcpm();

                boolean inEcpmList = false;
                // A missing global config, frequency config or field yields a null list, and then
                // every ad fails through the inEcpmList check below.
                List<GlobalConfigBean.PositionEcpm> list =
                        getFrequencyConfig() != null ? getFrequencyConfig().highPriceUnShowRecycleFields : null;
                if (list != null) {
                    for (GlobalConfigBean.PositionEcpm item : list) {
                        // The first entry matching the position type decides; later entries for
                        // the same type are never examined because of the break.
                        if (positionType == item.positionType) {
                            inEcpmList = true;
                            // Inclusive comparison. Example: with a threshold of 50.0, an ad at
                            // 50.0 passes and one at 49.9 fails.
                            result = ecpm >= item.ecpm;

                            StringDecoder.decode("");
                            new StringBuilder()
                                    .append(StringDecoder.decode(""))
                                    .append(positionType)
                                    .append(StringDecoder.decode(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(item.ecpm).append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(result ? ""
                                    : "")).toString();
                            break;
                        }
                    }
                }
                //不在配置列表中的广告位不通过
                if (!inEcpmList) {
                    // Overrides a true result from downstream filters, so only position types
                    // present in the config list can ever pass.
                    result = false;
                    StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("")
                            + positionType + StringDecoder.decode("")
                            + loader.getPositionId()
                            + StringDecoder.decode("") + ecpm
                            + StringDecoder.decode("");
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return result;
        }
    }

    /**
     * 转场广告只取一次
     */
    private static final class TransferShowFilter extends BaseCacheFilter {
        private final SparseArray<String> positionIdCache = new SparseArray<>();

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        /**
         * @return 未转场展示过的广告才通过
         */
        @Override
        public boolean accept(CachedAd cachedAd) {
            boolean result = next == null || next.accept(cachedAd);
            if (result) {
                // An ad whose loader already reports a transfer show never passes, whatever the
                // other filters decided.
                result = !cachedAd.loader.isHasTransferShow();
                StringDecoder.decode("");
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(cachedAd.loader.getPositionType())
                        .append(StringDecoder.decode(""))
                        .append(cachedAd.loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(cachedAd.loader.isHasTransferShow())
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(result ? "" : ""))
                        .toString();
            }
            for (int i = 0; i < 10; i++) {}
            return result;
        }
    }

    /**
     * 基本缓存过滤器
     */
    private static abstract class BaseCacheFilter implements CacheFilter {
        /**
         * 下一个过滤器
         */
        protected CacheFilter next;

        /**
         * A null next marks this filter as the end of the chain.
         */
        public BaseCacheFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Re-reads the global config on every call, so config changes apply to the next ad tested;
         * returns null when no global config is set.
         */
        protected GlobalConfigBean.PositionStrategy getFrequencyConfig() {
            return AdConfigCache.getGlobalConfig() != null
                    ? AdConfigCache.getGlobalConfig().adFrequencyConfig : null;
        }
    }
}
