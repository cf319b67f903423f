/*
 * A chain stage that admits only loaders able to cache. appendLoader drops any loader whose
 * isSupportCache is false and hands the rest to AdChainLoader. The constructor builds logPrefix
 * from the strategy mode, group name, bundle tag and group type. On a load success the loader's
 * event is reported; when an observable is set, the loader is also detached and reinserted, and
 * then the parent's success handling runs. The stage never shows anything itself: canShowAd is
 * false, showAd is empty and no eCPM upgrade is made.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 缓存检查链
 * <p>
 * 只接受支持缓存的广告加载器
 */
public class CacheCheckAdLoader extends AdChainLoader {

    public CacheCheckAdLoader(AdLoaderBundle loaderBundle) {
        super(loaderBundle);
        String cacheKey = StringDecoder.decode("");
        String vadKey = "";
        // Modes are tested in the order cache pool, eCPM floor, bidding pool, platform floor, and
        // the first match wins. Only platform-floor mode also replaces cacheKey. If no mode
        // matches, vadKey stays empty.
        if(strategyConfig.isCachePoolMode()) {
            vadKey = StringDecoder.decode("");
        }else if(strategyConfig.isEcpmFloorMode()){
            vadKey = StringDecoder.decode("");
        }else if(strategyConfig.isBiddingPoolMode()){
            vadKey = StringDecoder.decode("");
        }else if(strategyConfig.isPlatformFloorMode()){
            vadKey = StringDecoder.decode("");
            cacheKey = StringDecoder.decode("");
        }

        logPrefix = cacheKey + StringDecoder.decode("") + groupName
                + StringDecoder.decode("") + loaderBundle.getTag()
                + StringDecoder.decode("") + groupType
                + StringDecoder.decode("") + vadKey
                + StringDecoder.decode("");

    }

    @Override
    protected boolean tryUpgradeByEcpm(AdLoader curLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returning false means this stage never switches loaders by eCPM.
        return false;
    }


    @Override
    protected void dispatchLoadSucceed2(AdLoader loader) {
        int i = 0;
        // Without an observable, only the event is reported. With one, the loader is detached
        // (passing false) before the report and inserted again after it.
        if (observable == null) {
            reportEvent(workerKey, loader);
        } else {
            detachLoader(loader, false);
            reportEvent(workerKey, loader);
            insertLoader(loader);
        }
        // The parent's success handling runs in both branches, always after the report.
        super.dispatchLoadSucceed2(loader);
        for (; i < 10; i++) {}
    }

    @Override
    public boolean canShowAd() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int containerId) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // A loader that cannot cache is dropped quietly; only a message string is built, and
        // super.appendLoader is never reached.
        if (!loader.isSupportCache()) {
            String ignoreMessage = logPrefix + loader + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.appendLoader(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }









}
