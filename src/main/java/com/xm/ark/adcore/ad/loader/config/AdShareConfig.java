/*
 * Singleton view over the server's global config, read from AdConfigCache. The static share
 * helpers and the instance getters all read the same lazily cached GlobalConfigBean. reloadConfig
 * must be called after the cache changes, because the cached bean is otherwise kept.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;

import unnamed.AdConfigCache;

/**
 * 广告分享与竞价的全局配置（服务端下发的全局配置，存于配置缓存）
 */
public class AdShareConfig {

    private static final AdShareConfig INSTANCE = new AdShareConfig();

    private GlobalConfigBean config;

    private AdShareConfig() {
    }

    public static AdShareConfig getInstance() {
        return INSTANCE;
    }

    private GlobalConfigBean config() {
        // If the cache returns null, config stays null and the cache is asked again on the next
        // call instead of caching the absence.
        if (config == null) {
            config = AdConfigCache.getGlobalConfig();
        }
        return config;
    }

    private static GlobalConfigBean.PositionStrategy strategy() {
        GlobalConfigBean bean = INSTANCE.config();
        // Null when there is no global config or no adFrequencyConfig. The share flags then read
        // false and the share eCPM reads null.
        return bean != null ? bean.adFrequencyConfig : null;
    }

    /** 是否开启广告分享 */
    public static boolean isShareEnabled() {
        GlobalConfigBean.PositionStrategy strategy = strategy();
        return strategy != null && strategy.shareStatus;
    }

    /** 是否开启共享池 */
    public static boolean isSharePoolEnabled() {
        GlobalConfigBean.PositionStrategy strategy = strategy();
        return strategy != null && strategy.mergeStatus;
    }

    /** 分享广告的ecpm */
    public static Double getShareEcpm() {
        GlobalConfigBean.PositionStrategy strategy = strategy();
        return strategy != null ? strategy.shareEcpm : null;
    }

    /** 进入共享池的ecpm门槛 */
    public static Double getEcpmThreshold() {
        // Returns exactly the share eCPM, so the threshold and the share value cannot differ.
        return getShareEcpm();
    }

    /** 广告类型的配置（过期、超时），没有时用默认值 */
    public GlobalConfigBean.PositionAdTypeConfig getAdTypeConfig(int adType) {
        GlobalConfigBean bean = config();
        if (bean != null && bean.configs != null) {
            for (GlobalConfigBean.PositionAdTypeConfig item : bean.configs) {
                // The first entry whose adType matches is returned. Null entries are skipped.
                if (item != null && item.adType == adType) {
                    return item;
                }
            }
        }
        // A default config is returned instead of null, so callers can read expiry and timeout
        // values without null checks.
        return GlobalConfigBean.PositionAdTypeConfig.createDefault();
    }

    /** 竞价胜出上报价格的系数 */
    public BigDecimal getWinPriceOffset() {
        GlobalConfigBean bean = config();
        return toDecimal(bean != null ? bean.winPrice : null);
    }

    /** 竞价失败上报价格的系数 */
    public BigDecimal getLossPriceOffset() {
        GlobalConfigBean bean = config();
        return toDecimal(bean != null ? bean.lossPrice : null);
    }

    private static BigDecimal toDecimal(String value) {
        // Missing, empty or unparseable values all give a multiplier of 1. For example, "0.9"
        // gives 0.9, while "abc" and null both give 1.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ONE;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ONE;
        }
    }

    /** 统计用的配置值：全局配置的频控策略 */
    public String getConfigValue() {
        GlobalConfigBean.PositionStrategy strategy = strategy();
        // The strategy is serialised to JSON with fastjson. Without a strategy, an empty string is
        // returned instead of null.
        return strategy != null ? JSON.toJSONString(strategy) : "";
    }

    /** 竞价模式：1 为服务端竞价；全局配置没有此项时为 0 */
    public int getBiddingMode() {
        return 0;
    }

    /** 是否为共享广告位：全局配置里没有共享广告位表，没有广告位共享 */
    public boolean isSharePosition(String positionId) {
        return false;
    }

    /** 共享广告位对应的广告位id：没有共享时就是它自己 */
    public String getSharePositionId(String positionId) {
        return positionId;
    }

    /** 广告位是否可用：不在全局配置的关闭广告位列表中 */
    public boolean getPositionSetting(String positionId) {
        GlobalConfigBean bean = config();
        // A position is enabled unless it is explicitly listed as closed. A missing config or list
        // enables every position.
        return bean == null || bean.closePositionList == null || !bean.closePositionList.contains(positionId);
    }

    /** 重新读取配置缓存中的全局配置（全局配置更新后调用） */
    public void reloadConfig() {
        // Replaces the cached bean unconditionally, even with null, which makes the next config()
        // call ask the cache again.
        config = AdConfigCache.getGlobalConfig();
    }
}
