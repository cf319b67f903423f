/*
 * Builds ad loaders for the ad sources this module handles. createLoader first checks, ignoring
 * case, that the source's type matches an expected type, and returns null if it does not. On a
 * match it passes every argument unchanged to AdLoaderFactory5 and returns whatever loader that
 * produces, which may also be null.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory5;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String trafficRuleKey) {
        // Null inputs fall back to an empty source type and an ad type of -1, so the checks below
        // never dereference null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String logId = StringDecoder.decode("") + trafficRuleKey + StringDecoder.decode("");
        String typeMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType;
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            String mismatchMessage = StringDecoder.decode("") + sourceType + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        // A null loader from the factory is returned as is, so callers must handle null from this
        // path as well as from the type check.
        AdLoader loader = AdLoaderFactory5.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, trafficRuleKey);

        if (loader == null) {
            String resultMessage = StringDecoder.decode("") + adType + StringDecoder.decode("");
        } else {
            String resultMessage = StringDecoder.decode("") + loader.getClass().getSimpleName();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }
}
