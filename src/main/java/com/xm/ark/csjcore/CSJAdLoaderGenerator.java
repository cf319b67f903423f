/*
 * Decides whether this module builds the loader for an ad placement: only a source whose type
 * string matches a decoded constant, ignoring case, gets a loader from AdLoaderFactory2, and every
 * other source gets null. All arguments are passed to the factory unchanged.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory2;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String preloadId) {
        // A null adSource leaves this as an empty string, so the equalsIgnoreCase call below
        // cannot throw on it.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            return null;
        }
        AdLoader loader = AdLoaderFactory2.createAdLoader(context, adSource,
                positionConfigItem, adListener, adWorkerParams, preloadId);
        return loader;
    }
}
