/*
 * Hands WebView file picking to a FileChooserCallback given at construction. onShowFileChooser is
 * the framework override; openFileChooser is a plain public method with the single-Uri callback
 * shape.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页页面的 WebChromeClient：文件选择交给页面容器
 */
public class SceneWebChromeClient extends WebChromeClient {

    /**
     * May be null; both entry points then do nothing.
     */
    private final FileChooserCallback fileChooserCallback;

    public SceneWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
            // Returning true tells the WebView that the callback now owns filePathCallback and
            // must call onReceiveValue once, with null if the user cancels.
            return true;
        }
        // With no callback, false tells the WebView the chooser was not shown.
        return false;
    }

    /**
     * 打开文件选择
     */
    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
