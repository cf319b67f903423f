/*
 * Keeps per-day and all-time impression counts for ads in one shared instance, split three ways:
 * by integer position type, by source type string and by string ad position. Each of the three
 * stat objects is loaded from AdConfigCache on first use and reset in place when its creationTime
 * falls on a different day from now. Every read and write therefore goes through its getter, so
 * the day rollover is applied before counting. recordImpression bumps the type counts and then the
 * source counts, and recordStringCount bumps the string-position count; each saves its stat object
 * back through AdConfigCache, and the read methods return 0 for keys never counted.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigCache;

/**
 * 广告展示次数的计数器
 */
public class AdShowCounter {

    // 单例模式
    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is built when InstanceHolder is first touched, which is the
         * first getInstance call, and JVM class initialization makes that happen once even with
         * concurrent callers.
         */
        private static final AdShowCounter INSTANCE = new AdShowCounter();
    }

    /**
     * Private so getInstance is the only way to reach the counters, which all live in this one
     * object's fields.
     */
    private AdShowCounter() {
    }

    public static AdShowCounter getInstance() {
        AdShowCounter instance = InstanceHolder.INSTANCE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * 各位置今日展示次数
     */
    private AdConfigCache.TypeShowCountStat positionDayStats = null;

    /**
     * Loads the type stat once, then on every call compares its creationTime with now. On a new
     * day it stamps the current time and swaps in empty maps for both today maps, leaving
     * totalTypeShowCountMap alone so all-time counts carry over. Example: a stat created yesterday
     * evening and read this morning gets both today maps replaced, and reads return 0 until new
     * impressions arrive. The reset is made only in memory and reaches storage when a record
     * method saves.
     */
    private AdConfigCache.TypeShowCountStat getPositionDayStats() {
        if (positionDayStats == null) {
            positionDayStats = AdConfigCache.getTypeStat();
        }

        long creationTime = positionDayStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            positionDayStats.creationTime = System.currentTimeMillis();
            positionDayStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            positionDayStats.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            com.obraren.step_obraren.StringDecoder.decode("");
            com.obraren.step_obraren.StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return positionDayStats;
    }

    /**
     * 用于计算每天各广告源广告展示总数
     */
    private AdConfigCache.DailySourceShowStat sourceDayStats = null;

    /**
     * Same lazy load and day check as getPositionDayStats, but this stat has only
     * todaySourcesShowCountMap to clear; there is no all-time map for sources.
     */
    private AdConfigCache.DailySourceShowStat getSourceDayStats() {
        if (sourceDayStats == null) {
            sourceDayStats = AdConfigCache.getSourceStat();
        }

        long creationTime = sourceDayStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            sourceDayStats.creationTime = System.currentTimeMillis();
            sourceDayStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            com.obraren.step_obraren.StringDecoder.decode("");
            com.obraren.step_obraren.StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceDayStats;
    }

    /**
     * Per-day counts keyed by ad position string, loaded lazily and reset on day change like the
     * two stats above.
     */
    private AdConfigCache.PositionShowStat stringDayStats = null;

    /**
     * Unlike the other two getters, this one also replaces a null map with an empty one, which is
     * what lets it promise a non-null result to getStringCount and recordStringCount.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringDayStats() {
        if (stringDayStats == null) {
            stringDayStats = AdConfigCache.getPositionShowStat();
        }
        long creationTime = stringDayStats.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), creationTime)) {
            stringDayStats.creationTime = System.currentTimeMillis();
            stringDayStats.adPositionShowCountMap = new ConcurrentHashMap<>();
            com.obraren.step_obraren.StringDecoder.decode("");
            com.obraren.step_obraren.StringDecoder.decode("");
        }
        if (stringDayStats.adPositionShowCountMap == null) {
            stringDayStats.adPositionShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> adPositionShowCountMap = stringDayStats.adPositionShowCountMap;
        for (int i = 0; i < 10; i++) {
        }
        return adPositionShowCountMap;
    }

    /**
     * 获取该位置今日播放次数
     *
     * @param positionType 位置
     */
    public int getPositionCount(int positionType) {
        // Returns today's count for positionType, or 0 when the key is absent or maps to null.
        // Because getPositionDayStats resets at the day boundary, the first call of a new day
        // yields 0 even if yesterday's stat had entries. The isEmpty test only short-cuts the
        // containsKey lookup.
        int count = 0;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap =  getPositionDayStats().todayTypeShowCountMap;

        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(positionType)) {
            Integer c = todayTypeShowCountMap.get(positionType);
            if (c != null) {
                count = c;
                for (int i = 0; i < 10; i++) {
                }
                return count;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return count;
    }

    /**
     * 获取该位置历史播放次数
     *
     * @param positionType 位置
     * @return 该类型历史展示总数
     */
    public int getPositionTypeCount(int positionType) {
        // Same lookup as getPositionCount, but against totalTypeShowCountMap, which survives the
        // daily reset, so the result is the count across all days.
        int count = 0;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = getPositionDayStats().totalTypeShowCountMap;

        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(positionType)) {
            Integer c = todayTypeShowCountMap.get(positionType);
            if (c != null) {
                count = c;
                for (int i = 0; i < 10; i++) {
                }
                return count;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return count;
    }

    public int getStringCount(String adPosition) {
        // ConcurrentHashMap.containsKey throws NullPointerException for a null key, so adPosition
        // must be non-null whenever the map has entries; recordStringCount never stores a null
        // key.
        int count = 0;
        ConcurrentHashMap<String, Integer> adPositionShowCountMap = getStringDayStats();

        if (!adPositionShowCountMap.isEmpty() && adPositionShowCountMap.containsKey(adPosition)) {
            Integer c = adPositionShowCountMap.get(adPosition);
            if (c != null) {
                count = c;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return count;
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return count;
    }

    public void recordImpression(AdLoader loader) {
        // positionType is the key for all three type maps updated below.
        int positionType = loader.getPositionType();

        //处理今日展示次数
        AdConfigCache.TypeShowCountStat typeStat = getPositionDayStats();
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = typeStat.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi = typeStat.todayTypeShowCountExcludeBingomobi;

        // Starts at 1 so the first impression of the day stores 1; otherwise the stored value plus
        // one. Example: with today's map {3=4}, position type 3 stores 5 and position type 7
        // stores 1.
        int typeCount = 1;
        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(positionType)) {
            Integer c = todayTypeShowCountMap.get(positionType);
            if (c != null) {
                typeCount = c + 1;
            }
        }
        todayTypeShowCountMap.put(positionType, typeCount);

        // The second today map counts only impressions whose source type differs from the decoded
        // key. Both today maps are cleared together at rollover, so both start each day empty.
        if (!com.obraren.step_obraren.StringDecoder.decode("").equals(loader.getSource()
                .getSourceType())) {
            int excludingSourceCount = 1;
            if (!todayTypeShowCountExcludeBingomobi.isEmpty() && todayTypeShowCountExcludeBingomobi
                    .containsKey(positionType)) {
                Integer c = todayTypeShowCountExcludeBingomobi.get(positionType);
                if (c != null) {
                    excludingSourceCount = c + 1;
                }
            }
            todayTypeShowCountExcludeBingomobi.put(positionType, excludingSourceCount);
        }

        // 记录历史总次数
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = typeStat.totalTypeShowCountMap;
        int totalTypeCount = 1;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(positionType)) {
            Integer c = totalTypeShowCountMap.get(positionType);
            if (c != null) {
                totalTypeCount = c + 1;
            }
        }
        totalTypeShowCountMap.put(positionType, totalTypeCount);

        com.obraren.step_obraren.StringDecoder.decode("");
        String typeCountText = com.obraren.step_obraren.StringDecoder.decode("") + positionType
                + com.obraren.step_obraren.StringDecoder.decode("") + typeCount;
        com.obraren.step_obraren.StringDecoder.decode("");
        String totalTypeCountText = com.obraren.step_obraren.StringDecoder.decode("") + positionType
                + com.obraren.step_obraren.StringDecoder.decode("") + totalTypeCount;
        // One save persists today's, the filtered today and the all-time type maps together,
        // including any rollover reset made by getPositionDayStats.
        AdConfigCache.saveTypeStat(typeStat);

        //处理广告源今日展示次数
        AdSource source = loader.getSource();
        // Source counting runs only when the loader has a source; type counts above are already
        // updated and saved by then.
        if (source != null) {
            String sourceType = source.getSourceType();

            AdConfigCache.DailySourceShowStat sourceDayStats = getSourceDayStats();
            ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = sourceDayStats.todaySourcesShowCountMap;

            int sourceDayCount = 1;
            int totalDayCount = 1;
            // The entry under the decoded key is bumped on every impression with a source, so it
            // acts as an all-sources daily total kept in the same map as the per-source entries.
            // Example: with {A=2, key=5}, an impression from source A stores A=3 and key=6. Both
            // counts default to 1 on an empty map or a missing entry.
            if (!todaySourcesShowCountMap.isEmpty()) {
                if (todaySourcesShowCountMap.containsKey(sourceType)) {
                    Integer c = todaySourcesShowCountMap.get(sourceType);
                    if (c != null) {
                        sourceDayCount = c + 1;
                    }
                }

                if (todaySourcesShowCountMap.containsKey(com.obraren.step_obraren.StringDecoder.decode(""))) {
                    Integer c = todaySourcesShowCountMap.get(com.obraren.step_obraren.StringDecoder.decode(""));
                    if (c != null) {
                        totalDayCount = c + 1;
                    }
                }
            }
            todaySourcesShowCountMap.put(com.obraren.step_obraren.StringDecoder.decode(""), totalDayCount);
            // Put order matters: if sourceType equals the decoded key, this second put overwrites
            // the total just written.
            todaySourcesShowCountMap.put(sourceType, sourceDayCount);

            com.obraren.step_obraren.StringDecoder.decode("");
            String totalDayCountText = com.obraren.step_obraren.StringDecoder.decode("") + totalDayCount;
            com.obraren.step_obraren.StringDecoder.decode("");
            String sourceDayCountText = com.obraren.step_obraren.StringDecoder.decode("") + sourceType
                    + com.obraren.step_obraren.StringDecoder.decode("") + sourceDayCount;

            // Persists the source stat, including the emptied map if the day changed.
            AdConfigCache.saveSourceStat(sourceDayStats);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void recordStringCount(String adPosition) {
        // A null position returns before touching the map, since ConcurrentHashMap rejects null
        // keys.
        if (adPosition == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> adPositionShowCountMap = getStringDayStats();

        // Same first-is-1, otherwise plus-one rule as the type counts; example: {"p"=2} becomes
        // {"p"=3}.
        int sourceDayCount = 1;
        if (!adPositionShowCountMap.isEmpty() && adPositionShowCountMap.containsKey(adPosition)) {
            Integer c = adPositionShowCountMap.get(adPosition);
            if (c != null) {
                sourceDayCount = c + 1;
            }
        }

        adPositionShowCountMap.put(adPosition, sourceDayCount);
        com.obraren.step_obraren.StringDecoder.decode("");
        String countText = adPosition + com.obraren.step_obraren.StringDecoder.decode("") + sourceDayCount;
        // Saves the stringDayStats field that getStringDayStats just loaded or reset, so the map
        // edited above is the one persisted.
        AdConfigCache.savePositionShowStat(stringDayStats);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
