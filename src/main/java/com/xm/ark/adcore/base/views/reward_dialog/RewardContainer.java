/*
 * Base class for the reward dialog panels. The constructor inflates the subclass's layout without
 * attaching it and keeps the listener for subclass click handlers. The class then exposes the
 * inflated root and child-view lookup.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {
    RewardDialogListener listener;
    private final View rootView;

    public RewardContainer(Context context, ViewGroup root, RewardDialogListener listener) {
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutId is called here before subclass fields are assigned, so implementations must
        // return a constant. Because attachToRoot is false, callers must add getRootView() to a
        // parent themselves.
        rootView = inflater.inflate(getLayoutId(), root, false);
    }

    public <T extends ViewGroup> T getRootView() {
        // This cast is unchecked, so asking for a type the layout root is not throws
        // ClassCastException at the caller.
        return (T) rootView;
    }

    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean moduleExcitationBean);
}
