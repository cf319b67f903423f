/*
 * Extends the SDK web activity so that, after the parent's loadGifAd step, the inner web view of
 * the pull-to-refresh container gets a NewFakeWebInterface bound to this activity.
 */
package com.quavafen.stepaward.business.web.fake

import com.xm.ark.R
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView
import com.xm.ark.adcore.ad.view.ObservableWebView
import com.xm.ark.adcore.web.CommonWebViewActivity

/**
 * 用于插入自己的JS
 */
class FakeCommonWebActivity : CommonWebViewActivity() {

    private var webView2: ObservableWebView? = null

    override fun loadGifAd() {
        super.loadGifAd()

        // If the layout has no R.id.webView, webView2 stays null and no interface is added.
        webView2 = findViewById<CommonPullToRefreshWebView>(R.id.webView)?.refreshableView

        webView2?.addJavascriptInterface(NewFakeWebInterface(this))
    }
}
