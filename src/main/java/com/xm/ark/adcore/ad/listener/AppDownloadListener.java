/*
 * Implements the Pangle (ByteDance) TTAppDownloadListener with every download stage empty, so
 * subclasses override only the stages they need.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的应用下载监听，绑定到发起下载的加载器
 */
public class AppDownloadListener implements TTAppDownloadListener {

    /**
     * Protected so subclasses can reach the loader whose ad started the download.
     */
    protected final AdLoader adLoader;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
