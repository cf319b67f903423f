/*
 * Gift-opening animation: the view grows from scale 0 to full size in 500 ms. When the animation
 * ends, it removes itself from its parent and runs the callback it was given.
 */
package com.xm.ark.support.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * 中奖弹窗出现前的开礼盒动画，结束后回调并移除自己
 */
public class CommonRewardGiftView extends FrameLayout {

    public CommonRewardGiftView(Context context) {
        super(context);
    }

    public void openGiftAnimation(Runnable onEnd) {
        // Starting at scale 0 keeps the view from showing at full size before the animation runs.
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal comes before the callback, so onEnd already sees the view gone. An
                // unattached view skips removal, and a null onEnd is allowed.
                if (getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) getParent()).removeView(CommonRewardGiftView.this);
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }).start();
    }
}
