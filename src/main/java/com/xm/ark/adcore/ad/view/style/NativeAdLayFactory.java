/*
 * Chooses a renderer by style number: 29 gets NativeAdStyle29 and every other number gets the
 * plain renderer built in code. The container and ad arguments take no part in the choice.
 * PlainAdRender copies the ad's texts into its views and registers its whole container with the
 * ad, as both the ad view and the click view.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 信息流/插屏自渲染广告的样式工厂：按样式号给出渲染器（这里各样式用同一种简单布局：标题、描述、按钮文字、倒计时）
 */
public class NativeAdLayFactory {

    public static INativeAdRender getNativeAdRender(int adStyle, ContextWrapper context, ViewGroup container,
                                                    NativeAd<?> nativeAd) {
        if (adStyle == 29) {
            return new NativeAdStyle29(context);
        }
        return new PlainAdRender(context);
    }

    static class PlainAdRender implements IInteractionAdRender {
        private final LinearLayout adContainer;
        private final FrameLayout bannerContainer;
        private final TextView titleTV;
        private final TextView descTV;
        private final TextView btnTV;
        private final TextView countdownTV;

        PlainAdRender(Context context) {
            adContainer = new LinearLayout(context);
            adContainer.setOrientation(LinearLayout.VERTICAL);
            titleTV = new TextView(context);
            descTV = new TextView(context);
            bannerContainer = new FrameLayout(context);
            btnTV = new TextView(context);
            countdownTV = new TextView(context);
            // addView order is the on-screen order, top to bottom. NativeAdStyle29 appends its own
            // line after the button text.
            adContainer.addView(countdownTV);
            adContainer.addView(titleTV);
            adContainer.addView(bannerContainer);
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

        /**
         * Null ad data leaves the views as they are and registers nothing.
         */
        @Override
        public void setNativeDate(NativeAd<?> nativeDate) {
            if (nativeDate == null) {
                return;
            }
            titleTV.setText(nativeDate.getTitle());
            descTV.setText(nativeDate.getDescription());
            btnTV.setText(nativeDate.getBtnText());
            nativeDate.setRender(this);
            nativeDate.registerView(adContainer, adContainer);
        }

        /**
         * The three display switches are accepted and ignored by this renderer.
         */
        @Override
        public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        }

        @Override
        public void setWrapHeight(boolean wrapHeight) {
        }

        @Override
        public void setDisplayMarquee(boolean displayMarquee) {
        }

        @Override
        public TextView getCountdownTV() {
            return countdownTV;
        }

        /**
         * Shows the number exactly as given, with no unit or formatting, so a negative value would
         * appear as is.
         */
        @Override
        public void renderCountdownTime(int time) {
            countdownTV.setText(String.valueOf(time));
        }
    }
}
