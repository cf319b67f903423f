/*
 * Builds a splash renderer in code: a vertical, horizontally centred column whose banner area
 * takes the height left over by the text lines. setNativeDate remembers the ad and registers the
 * column with it. destroy undoes both.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 开屏自渲染样式：在开屏容器里铺满展示图片区、标题、描述和按钮文字
 */
public class SplashStyle implements INativeAdRender {

    private final ViewGroup container;
    private final LinearLayout adContainer;
    private final FrameLayout bannerContainer;
    private final TextView titleTV;
    private final TextView descTV;
    private final TextView btnTV;
    /**
     * The ad last bound, kept so destroy can unregister it. It is null after destroy or after
     * binding null.
     */
    private NativeAd<?> nativeAd;

    public SplashStyle(Context context, ViewGroup container) {
        this.container = container;
        adContainer = new LinearLayout(context);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        adContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerContainer = new FrameLayout(context);
        titleTV = new TextView(context);
        descTV = new TextView(context);
        btnTV = new TextView(context);
        // Height 0 with weight 1 makes the banner area take the vertical space left after the
        // three text lines get their wrapped height.
        adContainer.addView(bannerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        adContainer.addView(titleTV);
        adContainer.addView(descTV);
        adContainer.addView(btnTV);
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeDate) {
        // Stored before the null check, so binding null forgets the earlier ad and a later destroy
        // unregisters nothing.
        nativeAd = nativeDate;
        if (nativeDate == null) {
            return;
        }
        titleTV.setText(nativeDate.getTitle());
        descTV.setText(nativeDate.getDescription());
        btnTV.setText(nativeDate.getBtnText());
        nativeDate.setRender(this);
        nativeDate.registerView(adContainer, adContainer);
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
    }

    /**
     * 开屏结束：从开屏容器移除并解绑广告
     */
    public void destroy() {
        // Removes the column from the container given to the constructor. removeView on a view
        // that is not a child of that container does nothing.
        if (container != null) {
            container.removeView(adContainer);
        }
        if (nativeAd != null) {
            nativeAd.unRegisterView();
            nativeAd = null;
        }
    }
}
