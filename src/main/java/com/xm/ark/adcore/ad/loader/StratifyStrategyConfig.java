/*
 * Captures a load strategy from an AdWorker: cache-pool mode, bidding-pool mode and an optional
 * eCPM floor.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.AdWorker;

/**
 * 分层加载的策略：由发起加载的AdWorker的模式决定（缓存池补充、竞价池、eCPM底价）
 */
public class StratifyStrategyConfig {

    private final boolean cachePoolMode;
    private final boolean biddingPoolMode;
    private final Double ecpmFloor;

    /**
     * The values are copied once at construction, so later changes to the worker are not
     * reflected. The constructor is package-private, so only loader-package code creates these.
     */
    StratifyStrategyConfig(AdWorker adWorker) {
        cachePoolMode = adWorker.isCacheMode();
        biddingPoolMode = adWorker.isBidding();
        ecpmFloor = adWorker.getBidLimitEcpm();
    }

    /** 为高价值缓存池加载 */
    public boolean isCachePoolMode() {
        return cachePoolMode;
    }

    /** 为竞价池加载 */
    public boolean isBiddingPoolMode() {
        return biddingPoolMode;
    }

    /** 有eCPM底价：低于底价的广告不要 */
    public boolean isEcpmFloorMode() {
        // A null floor means no floor, which is the only thing this mode checks.
        return ecpmFloor != null;
    }

    public Double getEcpmFloor() {
        return ecpmFloor;
    }

    /** 按广告平台的底价过滤：配置里没有平台底价 */
    public boolean isPlatformFloorMode() {
        // Always off, and getPlatformEcpmFloor always returns null.
        return false;
    }

    public Double getPlatformEcpmFloor() {
        return null;
    }
}
