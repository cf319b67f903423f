/*
 * A horizontal bar from 0 to 100, animated by a ValueAnimator over the duration set beforehand. It
 * does not repeat: each run ends at 100 until restart is called again.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The browse-task progress shown over a page: it runs for a duration and starts again on restart.
 */
public class WebTaskView extends ProgressBar {

    private static final int MAX = 100;
    private long duration;
    private ValueAnimator animator;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Any running animation is cancelled first, so two animators never drive the progress at once.
     * setDuration must come before restart: with the default 0 the bar jumps straight to 100.
     */
    public void restart() {
        stop();
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
