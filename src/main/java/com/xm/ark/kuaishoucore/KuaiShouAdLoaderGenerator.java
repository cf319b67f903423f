/*
 * Builds the ad loader for a single ad source. It reads the source type and the position's ad
 * type, and returns null for any source whose type does not match the expected decoded type.
 * Otherwise it passes every argument unchanged to AdLoaderFactory4 and returns that factory's
 * result, which may itself be null.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdLoaderFactory4;

/**
 * 快手广告加载器生成器
 */
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem
            , IAdListener adListener, AdWorkerParams adWorkerParams, String adUnionId) {


        // A null adSource becomes an empty type, so the equalsIgnoreCase call below never runs on
        // null.
        String type = adSource != null ? adSource.getSourceType() : "";

        // -1 stands for a missing config item; when the item exists, its own ad type replaces it.
        int adPositionType = -1;
        if (configItem != null) {
            adPositionType = configItem.getAdType();
        }

        // 联运id
        String unionId = adUnionId;
        String sDebugMsg = com.obraren.step_obraren.StringDecoder.decode("") + unionId + com.obraren.step_obraren.StringDecoder.decode("");
        String msg = com.obraren.step_obraren.StringDecoder.decode("") + type + com.obraren.step_obraren.StringDecoder.decode("") + adPositionType;

        // The match ignores case, so a source type that differs only in letter case still gets a
        // loader; any other type gets null.
        if (!type.equalsIgnoreCase(com.obraren.step_obraren.StringDecoder.decode(""))) {
            String logMessage = com.obraren.step_obraren.StringDecoder.decode("") + type + com.obraren.step_obraren.StringDecoder.decode("");

            return null;
        }
        // 这里要加上发起加载时的参数
        AdLoader adLoader = AdLoaderFactory4.createLoader(context, adSource, configItem, adListener, adWorkerParams, adUnionId);
        // A null loader is not replaced or retried here; it goes straight back to the caller.
        if (adLoader != null) {
            String logMessage = com.obraren.step_obraren.StringDecoder.decode("") + adLoader.getClass().getSimpleName();

        } else {
            String logMessage = com.obraren.step_obraren.StringDecoder.decode("") + adPositionType + com.obraren.step_obraren.StringDecoder.decode("");

        }


        return adLoader;
    }



}
