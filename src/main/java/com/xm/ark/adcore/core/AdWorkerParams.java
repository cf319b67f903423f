/*
 * Holds the per-request options an ad load or show reads: container view, scene string, cache
 * flags, tips text, a native render factory and a JSON object of extra statistics data. Every
 * field is plain mutable state with no checks, so booleans start false and references null until
 * set. The statistics object is the only member with behaviour: it is created on first read and
 * shared by every later reader until reset.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

/**
 * 广告加载、展示的附加参数：容器、场景、缓存、统计附加数据等
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private String adScene;
    private boolean disPlayMarquee;
    private boolean useCache;
    private boolean forceCache;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;
    /**
     * Stays null until the first getEventDataJsonObject call, and resetEventDataJsonObject puts it
     * back to null so the next read starts empty.
     */
    private JSONObject eventDataJsonObject;
    private INativeAdRenderFactory cusStyleRenderFactory;

    public AdWorkerParams() {
    }

    /** 调用方自定义的自渲染样式，没有时用SDK的样式 */
    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    /** 穿山甲开屏结束时是否播放缩到点睛小窗的动画 */
    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    /**
     * 统计附加数据，每次取的是同一个对象，可往里追加
     */
    public JSONObject getEventDataJsonObject() {
        // Creating on demand means callers never get null, and repeated calls return one instance,
        // so keys put by one caller are seen by the next.
        if (eventDataJsonObject == null) {
            eventDataJsonObject = new JSONObject();
        }
        return eventDataJsonObject;
    }

    /**
     * 复用参数再次加载前清掉上次的统计附加数据
     */
    public void resetEventDataJsonObject() {
        // Drops the reference instead of clearing keys, so an object already handed out keeps its
        // data while the next get builds a new empty one.
        eventDataJsonObject = null;
    }
}
