/*
 * Static helpers shared by the web pages, covering setup, JS calls, POST loads, scheme URLs,
 * page-flag broadcasts and teardown. They take the WebView as an argument and keep no state. A
 * page calls initWebView before loading and destroyWebView when it goes away; nothing may touch
 * the WebView after that.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

/**
 * 网页页面共用的 WebView 操作
 */
public class WebViewUtils {

    /**
     * 设置 WebView：开启 JS、存储、缩放适配；debug 时允许调试网页
     */
    public static void initWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mode lets an https page still load some http content such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This switch is static and applies to every WebView in the process, so the last caller's
        // debug value wins.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 在页面里执行一段 JS
     */
    public static void callJs(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        // With a null result callback, the script's return value is discarded.
        webView.evaluateJavascript(js, null);
    }

    /**
     * 拼出 JS 函数调用：function('arg1','arg2')
     */
    public static String buildScript(String function, String... args) {
        // A null function name yields only the parenthesised argument list.
        StringBuilder builder = new StringBuilder(function == null ? "" : function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            // JSONObject.quote escapes and wraps each argument in double quotes: buildScript("cb",
            // "a'b", null) gives cb("a'b",""), and with no args it gives cb().
            builder.append(JSONObject.quote(args[i] == null ? "" : args[i]));
        }
        return builder.append(')').toString();
    }

    /**
     * 以 POST 带参数打开网址
     */
    public static void loadWithParams(WebView webView, String url, JSONObject params) {
        if (webView == null || url == null) {
            return;
        }
        // A null params posts an empty body; getBytes() without a charset uses the platform
        // default, which is UTF-8 on Android.
        byte[] body = (params == null ? "" : params.toString()).getBytes();
        webView.postUrl(url, body);
    }

    /**
     * 非 http(s) 的网址交给系统打开
     *
     * @return 是否已处理
     */
    public static boolean handleSchemeUrl(Context context, String url) {
        // http, https, file, javascript and about URLs return false so the WebView handles them;
        // any other scheme is passed to the system.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file://") || url.startsWith("javascript:") || url.startsWith("about:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is required because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when startActivity threw, for example when no app handles the scheme.
        return true;
    }

    /**
     * 告诉各个网页页面当前在前台的页面标识
     */
    public static void notifyUniqueFlag(int what, String uniqueFlag) {
        // Every subscriber to WebNotifyEvent on the default bus receives what and uniqueFlag
        // unchanged.
        EventBus.getDefault().post(new WebNotifyEvent(what, uniqueFlag));
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Detach first so the view is no longer in a layout when it is destroyed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Stop loading and drop child views before destroy; after destroy the WebView must not be
        // used.
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
