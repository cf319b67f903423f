/*
 * Base class for one ad network. It holds a readiness flag that subclasses set through initSucceed
 * once their SDK is set up, and it provides no-op defaults for activity-start hooks,
 * personalisation and version info.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源（一个广告联盟）：初始化其 SDK，说明其能力
 */
public abstract class AdSource {

    /** 首个 Activity 启动时需要做的一次性处理（如申请权限）尚未做 */
    protected boolean needHandleActivityStart = true;

    /**
     * Volatile, so readiness set by init on one thread is seen by loaders on other threads. It is
     * never reset to false here.
     */
    private volatile boolean ready;

    /** 广告源类型 */
    public abstract String getSourceType();

    /** 初始化广告源的 SDK；成功后调用 {@link #initSucceed()} */
    public abstract void init(Context context, SceneAdParams sceneAdParams);

    /** 该广告位类型是否为视频广告 */
    public abstract boolean isVideoAd(int adPositionType);

    /** 该广告位类型的广告是否可以缓存 */
    public abstract boolean canCache(int adPositionType);

    /** 实际的广告源类型（聚合类广告源返回其下的联盟） */
    public String getRealSourceType() {
        return getSourceType();
    }

    public boolean isReady() {
        return ready;
    }

    protected void initSucceed() {
        ready = true;
    }

    public void initWhenActivityStart(Activity activity) {
    }

    /** 个性化推荐开关 */
    public void personalEnable(boolean enable) {
    }

    public int getVersionCode() {
        // The defaults report version code 0 and an empty version name. Sources that track their
        // SDK version override these.
        return 0;
    }

    public String getVersionName() {
        return "";
    }
}
