/*
 * Puts an ObservableWebView, created here and filling the layout, inside a SmartRefreshLayout.
 * getRefreshableView hands out that same instance, and setOnRefreshListener stores the listener
 * that autoRefresh notifies.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BaseListener;
import unnamed.ControllerOptions;

/**
 * A pull-to-refresh layout that holds the page's {@link ObservableWebView}.
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private final ObservableWebView webView;
    private BaseListener onRefreshListener;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setOnRefreshListener(BaseListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * The listener is notified only when the base autoRefresh accepts the request, and it gets
     * fresh ControllerOptions each time. A rejected refresh returns false and reaches no listener.
     */
    @Override
    public boolean autoRefresh() {
        if (!super.autoRefresh()) {
            return false;
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(new ControllerOptions());
        }
        return true;
    }
}
