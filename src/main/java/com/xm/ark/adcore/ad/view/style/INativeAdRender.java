/*
 * What a renderer provides: its root container, a banner area, binding of ad data, and three
 * display switches.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface INativeAdRender {

    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeDate);

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);
}
