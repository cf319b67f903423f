/*
 * A placeholder loader for a single ad source that never requests or shows an ad. The constructor
 * records the source type and platform, and uses a DefaultAdSource when no source is given.
 * loadAfterInit at once records a load failure built from the ad type, source type and platform,
 * then passes control on through loadNext. doShow does nothing, and the loader reports its source
 * type as AdSourceType.ERROR.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

/**
 * 一个{@link BaseSourceAdLoader}对象只针对一个{@link AdSource}
 */
public class BaseSourceAdLoader extends AdLoader {

    protected String sourceType;
    protected String adPlatform;
    protected AdSource source;

    protected BaseSourceAdLoader(Context context, AdSource adSource,
                                 PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, adSource, item, adListener, adWorkerParams, adType);
        // The source type becomes an empty string rather than null when no source is passed.
        this.sourceType = adSource != null ? adSource.getSourceType() : "";
        // item is dereferenced without a check, so it must not be null.
        this.adPlatform = item.getAdPlatform();
        // Because of this fallback, getSource never returns null.
        this.source = adSource != null ? adSource : new DefaultAdSource();
    }

    @Override
    protected void doShow(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType(){
        // The type is fixed at ERROR whatever source this loader holds.
        AdSourceType type = AdSourceType.ERROR;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }


    @Override
    public AdSource getSource() {
        AdSource source = this.source;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return source;
    }

    @Override
    public void loadAfterInit() {
        String loadMessage = StringDecoder.decode("") + adType;
        String failReason = StringDecoder.decode("") + adType
                + StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + adPlatform
                + StringDecoder.decode("");
        // No ad is requested. The failure stat is recorded first, and then loadNext lets the chain
        // move on to its next loader.
        loadFailStat(failReason);
        loadNext();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
