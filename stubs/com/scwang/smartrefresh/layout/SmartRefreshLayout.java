// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no registry here serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    protected boolean mEnableRefresh = true;
    protected boolean mRefreshing = false;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /**
     * This stub only sets the flag, while SmartRefreshLayout also plays the header animation and
     * calls the refresh listener.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh) {
            return false;
        }
        mRefreshing = true;
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }
}
