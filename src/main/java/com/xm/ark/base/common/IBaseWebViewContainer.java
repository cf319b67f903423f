/*
 * What a page or view hosting a WebView offers its JS interfaces: closing and reloading, back and
 * lifecycle handling, pull-to-refresh, loading dialog and page, title buttons, reward views and
 * file picking. The two file chooser methods match SceneWebChromeClient.FileChooserCallback, so an
 * implementer can forward them directly.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页容器（页面或控件）提供给 JS 接口的能力
 */
public interface IBaseWebViewContainer {
    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    /**
     * Buttons arrive as a String rather than an ActionBarButtonList, so parsing is left to the
     * implementer.
     */
    void setActionButtons(String buttons);

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);

    void updateTipStatus(int status);

    void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

    void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
}
