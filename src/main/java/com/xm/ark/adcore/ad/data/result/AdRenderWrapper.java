/*
 * Decorator for INativeAdRender: every method passes its call unchanged to the wrapped render, so
 * a subclass can override only some calls and reach the original through the protected render
 * field.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRender;

public class AdRenderWrapper implements INativeAdRender {

    /**
     * Not null-checked; a null render fails on the first delegated call.
     */
    protected final INativeAdRender render;

    public AdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeDate) {
        render.setNativeDate(nativeDate);
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        render.setEnableDownloadGuide(enableDownloadGuide);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(wrapHeight);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }
}
