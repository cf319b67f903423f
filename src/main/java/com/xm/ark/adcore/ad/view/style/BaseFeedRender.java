/*
 * Base of the feed renderers. The constructor inflates the subclass's layout and asks it to set up
 * a banner renderer. setNativeDate copies title, description and button text, loads the icon with
 * Universal Image Loader, lets the banner renderer draw, then registers the container and click
 * view with the ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;

/**
 * 信息流自渲染样式的基类：子类给出布局和其中的各个控件，这里把广告的标题、描述、按钮、图标和大图填进去
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context context;
    protected final ViewGroup mAdContainer;
    private BannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup container) {
        this.context = context;
        // Inflated with attachToRoot false, so the parent's layout params apply but the caller
        // must add the container to a parent itself.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), container, false);
        // This runs from the base constructor, so subclass field initializers have not run yet
        // when initBannerRender executes. Only mAdContainer and context are ready at that point.
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    protected abstract void initBannerRender();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract ImageView getBannerIV();

    public abstract TextView getBtnTV();

    @NonNull
    public abstract View getClickView();

    public abstract View getCloseBtn();

    public abstract TextView getDesTV();

    public abstract ImageView getIconIV();

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeDate) {
        if (nativeDate == null) {
            return;
        }
        setText(getAdTitleTV(), nativeDate.getTitle());
        setText(getDesTV(), nativeDate.getDescription());
        setText(getBtnTV(), nativeDate.getBtnText());
        // Any view getter may return null, and such a view is skipped. The icon loads only when
        // both the view and the URL exist.
        if (getIconIV() != null && nativeDate.getIconUrl() != null) {
            ImageLoader.getInstance().displayImage(nativeDate.getIconUrl(), getIconIV());
        }
        if (bannerRender != null) {
            bannerRender.render(nativeDate);
        }
        // setRender comes before registerView, so the ad already holds its renderer when it binds
        // the views.
        nativeDate.setRender(this);
        nativeDate.registerView(mAdContainer, getClickView());
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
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
}
