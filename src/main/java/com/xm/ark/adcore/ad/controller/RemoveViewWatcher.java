/*
 * Notifies a listener when a view leaves a parent. Given a target view, it installs a
 * hierarchy-change listener on the parent that fires for that exact child. Without a target view,
 * it adds a zero-size ObservableRemoveView to the parent and relays that view's removal callback.
 */
package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * @describe 用于监听视图移除事件
 */
public class RemoveViewWatcher {

    public static void watchRemoval(final ViewGroup parent, final View view,
                                    final ObservableRemoveView.RemoveListener removeListener) {
        // A null parent means there is nothing to watch, so the listener is never called.
        if (parent == null) {
            return;
        }
        if (view != null) {
            // setOnHierarchyChangeListener replaces any listener already set on the parent, and it
            // reports only direct children.
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {


                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    // Reference comparison: only removing the exact view passed in triggers the
                    // callback.
                    if (removeListener != null && view == child) {
                        try {
                            // Exceptions from onRemove are caught here so they do not propagate
                            // out of the parent's removal call.
                            removeListener.onRemove();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            // 没有目标视图时，插入一个占位视图，借助其移除回调来感知
            ObservableRemoveView temp = new ObservableRemoveView(parent.getContext());
            // The placeholder is added with zero width and height, so it takes no visible space.
            parent.addView(temp, 0, 0);
            temp.setRemoveListener(() -> {
                if (removeListener != null) {
                    try {
                        removeListener.onRemove();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
