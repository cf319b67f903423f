/*
 * Callbacks a page loader reports to: load progress, title, URLs being loaded or changed, and
 * completion.
 */
package com.xm.ark.adcore.web;

/**
 * 网页加载进度的回调
 */
public interface WebLoadListener {
    void onProgress(int progress);

    void onTitle(String title);

    void onUrlLoading(String url);

    void onUrlChanged(String url);

    void onComplete();
}
