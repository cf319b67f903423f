/*
 * Keeps the activity's first content view sized to the visible window area as that area changes,
 * such as when the soft keyboard opens. assist builds a resizer that registers a global-layout
 * listener on the content view, and each layout pass runs resizeContent. That method compares the
 * current visible height with the last one seen and only then rewrites the content view's layout
 * height and requests a new layout. The full-screen flag decides whether the navigation bar height
 * is added on top.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavafen.stepaward.base.utils.ScreenUtils2;

import java.lang.ref.WeakReference;

public class ActivityResizer {
    private Activity activity;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets a height.
     */
    private int lastVisibleHeight;

    private boolean fullScreen;

    private ActivityResizer(Activity activity, boolean fullScreen) {
        this.fullScreen = fullScreen;
        WeakReference<Activity> aRef = new WeakReference<Activity>(activity);
        this.activity = aRef.get();
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // With no child in the content frame there is nothing to resize, so no listener is
        // registered and contentParams stays null, which makes resizeContent a no-op.
        if (contentView == null) {
            return;
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assist(Activity activity,boolean fullScreen) {
        // The instance is not returned; the listener registered on the view tree is what keeps it
        // reachable.
        new ActivityResizer(activity,fullScreen);
    }

    private void resizeContent() {
        if (contentView == null || contentParams == null || activity == null) {
            return;
        }
        int curVisibleHeight = getVisibleHeight();
        if (curVisibleHeight != lastVisibleHeight) {
            Rect rootRect = new Rect();
            contentView.getRootView().getWindowVisibleDisplayFrame(rootRect);
            // Both heights come from the same window's visible display frame, so heightDiff below
            // ends up as the added navigation bar height when not full screen, or 0 in full
            // screen.
            int rootHeight = rootRect.bottom - rootRect.top;

            if (!fullScreen){
                rootHeight += ScreenUtils2.getNavigationBarHeight(activity);
            }
            int heightDiff = rootHeight - curVisibleHeight;
            // Example: visible 1000 px, navigation bar 120 px, not full screen: rootHeight 1120
            // and heightDiff 120. 120 is not above 1120 / 4 = 280, so the height becomes 1120.
            if (heightDiff > rootHeight / 4) {
                contentParams.height = rootHeight - heightDiff;
            } else {
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = curVisibleHeight;
        }
    }

    private int getVisibleHeight() {
        if (contentView == null) {
            return 0;
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

}
