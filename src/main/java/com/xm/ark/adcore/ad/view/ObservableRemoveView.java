/*
 * An empty View that calls its RemoveListener each time the framework detaches it from a window.
 * This lets code tie cleanup to the removal of the container that holds it.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 占位视图：从窗口移除时通知监听者
 */
public class ObservableRemoveView extends View {

    private RemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface RemoveListener {
        void onRemove();
    }
}
