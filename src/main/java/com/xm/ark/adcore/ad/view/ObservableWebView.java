/*
 * A DSBridge DWebView that reports scroll offsets to one ScrollChangedCallback and each finished
 * touch to one custom click listener. Both JS-interface methods make the same registration, an
 * addJavascriptObject call with a null namespace; they differ only in their intended role. Setting
 * a new callback or listener replaces the previous one.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * The SDK's page WebView: a DSBridge WebView that tells its page of scrolls and taps.
 */
public class ObservableWebView extends DWebView {

    private ScrollChangedCallback scrollChangedCallback;
    private View.OnClickListener customClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK's own JS interface: its methods answer the page's bridge calls.
     */
    public void setJavascriptInterface(Object jsInterface) {
        addJavascriptObject(jsInterface, null);
    }

    /**
     * A further JS interface whose methods the page calls by name beside the SDK's own.
     */
    public void addJavascriptInterface(Object jsInterface) {
        addJavascriptObject(jsInterface, null);
    }

    public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.customClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP counts as a click, including the end of a scroll or fling. The listener
        // runs before the WebView handles the event, and the event still goes to super, so the
        // page's own touch handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP && customClickListener != null) {
            customClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public interface ScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
