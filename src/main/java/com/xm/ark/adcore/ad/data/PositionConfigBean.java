/*
 * Serializable config of one ad position: ids and names, limits, cache switches, and two source
 * lists, waterfall adConfig and bidding bidConfigs, each made of PositionConfigItem. @Data
 * generates the accessors, equals, hashCode and toString; @Keep keeps class and members from being
 * stripped or renamed by shrinking, so JSON parsing by field name keeps working. isEmpty holds the
 * only logic.
 */
package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 广告位配置：服务端下发（或本地缓存）的一个广告位的瀑布流与竞价配置
 */
@Keep
@Data
public class PositionConfigBean implements Serializable {

    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    /**
     * Int limits fall back to 0 when the server omits them.
     */
    private int ecpmLimit;
    private int showLimit;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private boolean cache;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean localCacheConfig;
    /**
     * Either list may be null when absent, which isEmpty allows for.
     */
    private List<PositionConfigItem> adConfig;
    private List<PositionConfigItem> bidConfigs;

    /** A position with neither waterfall nor bidding sources. */
    public boolean isEmpty() {
        // For example, adConfig null and bidConfigs empty gives true; a single item in either list
        // gives false.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 广告位下的一个广告源配置
     */
    @Keep
    @Data
    public static class PositionConfigItem implements Serializable {
        private String adId;
        private String adPlatform;
        private String adProductID;
        private int adType;
        private String adTypeName;
        private int adStyle;
        private String cpAdPosId;
        private String vAdPosId;
        private String vadPosName;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private int ecpmLimit;
        private long bestWaiting;
        private int errorClickRate;
        private int maxShowCount;
        private int muted;
        private int priorityS;
        private int weightL;
        private int property;
        private String recordShowCountKey;
        /**
         * Double wrappers, so a missing ecpm stays null rather than becoming 0 as the int fields
         * do.
         */
        private Double revealEcpm;
        private Double thirdEcpm;
        private int screenAdCountDown;
        private boolean openShare;
        private boolean useIcon;
    }
}
