/*
 * Holds the WebView that a JS interface works on; destroy drops that reference, so subclasses see
 * webView as null afterwards.
 */
package com.xm.wifi.web;

import android.webkit.WebView;

/**
 * 网页碎片挂上的 JS 接口
 */
public class BaseWebInterface {

    protected WebView webView;

    public BaseWebInterface(WebView webView) {
        this.webView = webView;
    }

    public void destroy() {
        webView = null;
    }
}
