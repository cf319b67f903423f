/*
 * Picks the ad loader for one ad source. createLoader compares the source type, ignoring case,
 * with a decoded constant. On a match it hands every argument to AdLoaderFactory and returns
 * whatever loader comes back. For any other source type it returns null, so callers must handle a
 * null loader on both paths.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String logTag =
            StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                                 IAdListener iAdListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null adSource gives an empty type, so the equalsIgnoreCase call below never sees null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 is used when no position item is given; it only feeds the message strings.
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        String sInfo = StringDecoder.decode("") + requestId
                + StringDecoder.decode("");
        String sBuild = StringDecoder.decode("") + sourceType + StringDecoder.decode("")
                + adType;
        if (sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            // The factory result is passed straight through, so a null from the factory also
            // reaches the caller as null.
            AdLoader adLoader = AdLoaderFactory.createLoader(context, adSource, positionItem, iAdListener, adWorkerParams, requestId);
            String sResult = adLoader != null ? (StringDecoder.decode("")
                    + adLoader.getClass().getSimpleName()) : (StringDecoder.decode("")
                    + adType + StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adLoader;
        } else {
            String sError = StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

    }
}
