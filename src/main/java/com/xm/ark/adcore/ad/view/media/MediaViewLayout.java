/*
 * Wraps the given media view as its only child. getMediaViewLayout returns that inner view, not
 * this wrapper.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 视频广告的外层：包着网络给出的视频控件，按视频的宽高调整时取里面那一层
 */
public class MediaViewLayout extends FrameLayout {

    private final View mediaView;

    public MediaViewLayout(Context context, View mediaView) {
        super(context);
        this.mediaView = mediaView;
        addView(mediaView);
    }

    public View getMediaViewLayout() {
        return mediaView;
    }
}
