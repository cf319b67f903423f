package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdShowListener {
    /**
     * @param positionType 广告类型
     * @param ecpm         广告ecpm
     */
    void onAdShown(@AdPositionType int positionType, double ecpm);
}
