/*
 * Its one method maps a style number, context, parent container and ad to a renderer for that ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 调用方自定义的自渲染样式：按样式号给出渲染器
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int adStyle, ContextWrapper context, ViewGroup container, NativeAd<?> nativeAd);
}
