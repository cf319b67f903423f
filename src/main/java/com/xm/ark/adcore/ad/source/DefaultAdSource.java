/*
 * Default source for loaders that have no network. It is ready as soon as it is constructed, never
 * caches, and treats no ad as video.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 加载器没有广告源时的默认广告源：无需初始化，不缓存，非视频
 */
public class DefaultAdSource extends AdSource {

    public DefaultAdSource() {
        // Marking ready in the constructor means the source can be used without anyone calling
        // init.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return "";
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        initSucceed();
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
