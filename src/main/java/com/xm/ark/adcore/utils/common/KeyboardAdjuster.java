/*
 * Resizes the activity's content child when the soft keyboard appears or hides. The constructor
 * registers a global-layout listener on that child. On each layout pass, adjustLayout measures the
 * visible window frame; only when it has changed does it set the child's height to the visible
 * area or back to the full content height, then request a layout. release removes the listener,
 * and until then the adjuster keeps reacting to layouts.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

public class KeyboardAdjuster {

    private final FrameLayout contentView;
    private View contentChild;
    /* 为布局添加OnGlobalLayoutListener */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /* 上一次计算得到的可视高度 */
    private int lastVisibleHeight;
    /* 用来重设帧布局的LayoutParams*/
    private FrameLayout.LayoutParams contentParams;

    public KeyboardAdjuster(Activity activity) {
        //contentView代表Activity的主视图
        contentView = activity.findViewById(android.R.id.content);
        // Assumes the content frame already holds a view; this first child is the one that gets
        // resized.
        contentChild = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        /* 获取主布局直接子视图的布局参数，方便重新设置 */
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustLayout() {
        int visibleHeight = computeVisibleHeight();
        // Returns early when the visible height is unchanged, so the requestLayout below does not
        // keep resizing in response to its own layout pass.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        /* 主视图的测量高度 */
        int hi = contentView.getMeasuredHeight();
        /* 测量高度与可视高度的差值 */
        int diff = hi - visibleHeight;
        /* 差值大于主视图高度的 1/4，认为键盘弹出 */
        if (diff > (hi / 4)) {
            /* 19及以上版本需加上状态栏高度 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Example: content height 1920, visible height 1000, diff 920 > 480, so the child
                // height becomes 1000 plus the status bar height.
                contentParams.height = hi - diff + StatusBarUtil.getStatusBarHeight(contentView.getResources());
            } else {
                contentParams.height = hi - diff;
            }
        } else {
            /* 键盘隐藏，将主布局的高度还原 */
            contentParams.height = hi;
        }
        /* 按新的高度重新布局 */
        contentChild.requestLayout();
        // Saved after the layout request so the next pass compares against the height just
        // applied.
        lastVisibleHeight = visibleHeight;
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible, which shrinks while the keyboard covers part of
        // the screen.
        return r.bottom - r.top;
    }

    public void release() {
        if ((layoutListener != null) && (contentChild != null)) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Clearing the listener makes later release calls do nothing.
            layoutListener = null;
        }
    }
}
