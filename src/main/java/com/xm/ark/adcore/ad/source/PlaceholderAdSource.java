/*
 * Keeps a source type for statistics when the network's component is not in the build. init never
 * calls initSucceed, so isReady stays false and the source is never used for loading.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 占位广告源：该广告源的组件不在包内，保留类型以便统计，不初始化、不可用
 */
public class PlaceholderAdSource extends AdSource {

    private final String sourceType;

    /**
     * The type is stored exactly as given, so statistics report the original network type.
     */
    public PlaceholderAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
    }

    @Override
    public boolean isVideoAd(int adPositionType) {
        return false;
    }

    @Override
    public boolean canCache(int adPositionType) {
        return false;
    }
}
