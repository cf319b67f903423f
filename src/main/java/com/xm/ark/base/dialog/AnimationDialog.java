/*
 * Base for dialogs whose subclass supplies a layout resource and an init step. The Dialog and its
 * content view are built lazily on the first show() and reused after that. show() fades the
 * content in, and dismiss() fades it out and then closes it through dismissNoAnimation().
 * findViewById reads from the inflated content view, so it only works once the first show() has
 * run, which is also when init() is called.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 弹窗基类：子类给出布局和初始化，显示时淡入，关闭时淡出；
 * 没有给出上下文时用当前顶部的 Activity
 */
public abstract class AnimationDialog {

    private static final long ANIMATION_DURATION = 200L;

    private final Context context;
    private Dialog dialog;
    private View contentView;
    private boolean cancelable = true;

    public AnimationDialog(Context context) {
        // The fallback to the top Activity happens once, at construction, not when show() is
        // called.
        this.context = context != null ? context : ActivityUtils.getTopActivity();
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    public Context getContext() {
        return context;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        // Built only once per instance, so later calls reuse the same view and dialog and init()
        // never runs a second time.
        if (dialog == null) {
            contentView = LayoutInflater.from(context).inflate(getLayoutResource(), null);
            dialog = new Dialog(context);
            dialog.setContentView(contentView);
            // Carries over a cancelable value that was set before the first show.
            dialog.setCancelable(cancelable);
            init();
        }
        // Reset to transparent on every show so that a repeated show fades in again, including
        // after a faded-out dismiss.
        contentView.setAlpha(0f);
        dialog.show();
        contentView.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // The dialog closes in the animation's end action, so it stays on screen for about 200 ms
        // after dismiss() returns.
        contentView.animate().alpha(0f).setDuration(ANIMATION_DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    public void dismissNoAnimation() {
        // Guards against a second close, for example when dismissNoAnimation() is called directly
        // while the fade-out is still running.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
