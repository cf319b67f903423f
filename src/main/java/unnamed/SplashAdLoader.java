/*
 * Loads splash ads on top of AdWorkerType4, reporting the SPLASH source type. When a banner
 * container is supplied, it wraps rendering in a SplashStyle bound to that container. The loader
 * holds at most one SplashStyle, destroying the old one whenever a new one is created and again in
 * destroy.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * <p>
 * 开屏广告加载器类
 */

public class SplashAdLoader extends AdWorkerType4 {
    /**
     * The SplashStyle currently used for rendering; null until wrapperRender finds a container,
     * and null again after destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdLoader(Context context, AdSource sourceObj, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, sourceObj, configItem, adListener, adWorkerParams, positionId);
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the style is released. Clearing the field makes
        // a second destroy call skip the style.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType localADSourceType = AdSourceType.SPLASH;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return localADSourceType;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender contentAdRender) {
        AdWorkerParams params = this.params;
        ViewGroup container;
        // With no params or no banner container, rendering falls back to the base wrapper and
        // splashStyle is left as it was.
        if (params == null) {
            container = null;
        } else {
            container = params.getBannerContainer();
        }
        if (container == null) {
            INativeAdRender render = super.wrapperRender(contentAdRender);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return render;
        }
        // The new style is built before the old one is destroyed and then replaced, so repeated
        // wrapperRender calls leave only the latest style alive.
        SplashStyle newSplashStyle = new SplashStyle(application, container);
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = newSplashStyle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return splashStyle;
    }
}
