/*
 * Renders a self-rendered interstitial ad inside this frame and runs a one-second-step countdown
 * before it can be closed. Callers set the countdown length and then call initView. initView has
 * the style factory pick a renderer and the subclass wrap it, binds the ad data, fires onAdShowed,
 * and starts the countdown on a main-looper Handler.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * 自渲染插屏广告的内容视图：按样式渲染广告，倒计时结束后可关闭
 */
public abstract class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final AdEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int errorClickRate;
    private int totalCountdownTime;
    private IInteractionAdRender render;

    public NativeInteractionView2(Application application, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  AdEventListener listener) {
        super(application);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    protected abstract IInteractionAdRender wrapRender(IInteractionAdRender render);

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        INativeAdRender nativeRender = NativeAdLayFactory.getNativeAdRender(adStyle,
                (android.content.ContextWrapper) getContext(), this, nativeAd);
        // The factory result is cast to IInteractionAdRender, so the style must yield a renderer
        // with a countdown view. Both renderers the factory builds implement it. getContext is the
        // Application passed in, which is a ContextWrapper.
        render = wrapRender((IInteractionAdRender) nativeRender);
        addView(render.getAdContainer());
        render.setNativeDate(nativeAd);
        if (listener != null) {
            listener.onAdShowed();
        }
        countdown(totalCountdownTime);
    }

    private void countdown(int remain) {
        render.renderCountdownTime(remain);
        if (remain > 0) {
            // The countdown renders the number, then reposts itself one second later with one
            // less. For example, totalCountdownTime 3 shows 3, 2, 1, 0 one second apart. A value
            // of zero or below renders once and goes straight to attaching the close listener, so
            // closing works only after the countdown reaches zero.
            handler.postDelayed(() -> countdown(remain - 1), 1000);
        } else {
            render.getCountdownTV().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
        }
    }
}
