/*
 * JavaScript interface for the Tuia interactive ad web page. All behaviour comes from
 * BaseWebInterface.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.WebView;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 推啊互动广告页面挂上的 JS 接口
 */
public class TuiAHdWebInterface extends BaseWebInterface {
    /**
     * Passes the context, the WebView and its container straight to the base interface.
     */
    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }
}
