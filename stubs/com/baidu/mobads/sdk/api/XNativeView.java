/*
 * Progress setters are ignored, and render shows only the item's title with no video.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import plainad.PlainAd;

/** Stand-in for the Baidu Mobads ad SDK class com.baidu.mobads.sdk.api.XNativeView: only the members this app calls; a plain ad. */
public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    /** Renders the plain item. */
    public void render() {
        removeAllViews();
        if (item != null) {
            addView(PlainAd.view(getContext(), item.getTitle(), null));
        }
    }
}
