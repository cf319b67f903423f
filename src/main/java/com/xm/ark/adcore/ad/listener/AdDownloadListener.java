/*
 * Download listener that adds nothing to AppDownloadListener and only passes the loader through.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的应用下载监听（同 {@link AppDownloadListener}）
 */
public class AdDownloadListener extends AppDownloadListener {

    public AdDownloadListener(AdLoader adLoader) {
        super(adLoader);
    }
}
