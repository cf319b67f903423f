/*
 * Shows a web page in a SceneSdkWebView and ties the web view to the fragment's lifecycle. The
 * setters only store values, so they must be called before the fragment's views are built:
 * initView reads isHideStatusBar and hands adPath to the web view, and initData adds adPath's
 * scene parameters to the page address before loading it. Back presses move through the web
 * history first. Resume and pause are passed on to the web view, and onDestroy destroys it and
 * drops the reference.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import android.view.View;

import com.xm.ark.adcore.web.SceneSdkWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.statistics.UriParamAppender;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * 签到福利页：在 SceneSdkWebView 里打开签到网页（地址带上场景路径）
 */
public class SceneSdkSignFragment extends BaseFragment {

    private SceneSdkWebView webView;
    /**
     * Defaults to true, which leaves the top spacer as the layout defines it unless a caller
     * clears the flag before initView.
     */
    private boolean isHideStatusBar = true;
    /**
     * Read once in initView and once in initData, so changing it after the page has loaded has no
     * effect on that page.
     */
    private SceneAdPath adPath;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setIsHideStatusBar(boolean isHideStatusBar) {
        this.isHideStatusBar = isHideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        setEnterFrom(startFrom);
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initView() {
        View topSpace = findViewById(R.id.top_space);
        // When the status bar is kept visible, the spacer is shown at the status-bar height so the
        // web content starts below the bar.
        if (!isHideStatusBar) {
            topSpace.setVisibility(View.VISIBLE);
            topSpace.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getResources());
        }
        webView = findViewById(R.id.sign_fuli_webview);
        webView.setAdPath(adPath);
        // Runs after setAdPath so the web view's interface is set up with the ad path already in
        // place.
        webView.initWebViewInterface();
    }

    @Override
    protected void initData() {
        // 签到页的地址是隐藏串之一
        String url = NetSeverUtils.getWebUrl(StringDecoder.decode(""));
        // UriParamAppender adds the scene parameters taken from adPath to the address that
        // NetSeverUtils returns, before the page loads.
        webView.loadWebUrl(UriParamAppender.appendSceneParams(url, adPath), true);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the press while the web view has history to go back to; otherwise the base
        // fragment decides.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers lifecycle calls that come before initView. Clearing the field
        // makes the later null checks in onBackPressed, onResume and onPause skip the destroyed
        // view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
