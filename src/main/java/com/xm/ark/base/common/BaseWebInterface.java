/*
 * Base for extra JS interface objects: subclasses use the protected page context, WebView and
 * container to act on the page. The constructor sets the fields once and nothing here reassigns
 * them.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 页面额外挂上的 JS 接口的基类：持有页面、WebView 和容器
 */
public class BaseWebInterface {

    protected Context context;
    protected WebView webView;
    protected IBaseWebViewContainer container;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }
}
