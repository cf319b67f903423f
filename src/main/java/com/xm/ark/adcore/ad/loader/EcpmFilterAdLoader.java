/*
 * A bidding controller stage that filters bidding results against eCPM floors. onBiddingResult
 * reads the old loader's eCPM. In eCPM-floor mode it removes the loader unless the eCPM is above
 * the configured floor; in platform-floor mode it removes it when the eCPM is below the platform
 * floor. A loader that passes is removed, reported and inserted again. The stage never shows
 * anything itself: showAd is empty, canShowAd is false and no eCPM upgrade happens.
 * notifyShowStart is suppressed in eCPM-floor mode, so onBiddingResult calls the parent's version
 * directly.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * eCPM策略过滤加载器
 * eCpm 未超过最低eCpm 的广告会被移除
 */
public class EcpmFilterAdLoader extends AbstractBiddingAdController {


    public EcpmFilterAdLoader(AdLoaderBundle loaderBundle) {
        super(loaderBundle);
        // Same mode order as the cache check stage: the first matching mode wins, and only
        // platform-floor mode replaces cacheKey.
        String cacheKey = StringDecoder.decode("");
        String vadKey = "";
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
    protected void onBiddingResult(AdLoader oldLoader, AdLoader newLoader) {
        if(oldLoader != null){
            // The eCPM compared below is always oldLoader's; nothing is done when oldLoader is
            // null.
            double newEcpm = oldLoader.getEcpm();
            double limitEcpm;
            // A missing floor counts as 0.0. In eCPM-floor mode, a loader with eCPM 0.0 is then
            // removed and one with 0.01 is kept.
            if(strategyConfig.getEcpmFloor() != null){
                limitEcpm = strategyConfig.getEcpmFloor();
            }else {
                limitEcpm = 0.0;
            }
            int i = 0;

            if(strategyConfig.isEcpmFloorMode()){
                String ecpmMessage = logPrefix + StringDecoder.decode("") + newEcpm;
                String limitMessage = logPrefix + StringDecoder.decode("") + limitEcpm;

                // An eCPM equal to the floor fails: with a floor of 5.0, an eCPM of 5.0 removes
                // the loader and skips reporting.
                if (newEcpm <= limitEcpm) {
                    String resultMessage = logPrefix + StringDecoder.decode("");
                    removeLoader(oldLoader);
                    for (; i < 10; i++) {}
                    return;
                }else{
                    String resultMessage = logPrefix + StringDecoder.decode("");
                    // The parent is called directly because this class's notifyShowStart returns
                    // early in eCPM-floor mode.
                    super.notifyShowStart(oldLoader);
                }
            }

            // This test is separate from the one above, so if both mode flags are true, a loader
            // that clears the eCPM floor is also checked here.
            if(strategyConfig.isPlatformFloorMode()){
                Double gdtStartLimitValue = strategyConfig.getPlatformEcpmFloor();
                // The comparison is strict: with a platform floor of 3.0, an eCPM of 3.0 passes. A
                // null platform floor lets every loader pass.
                if(gdtStartLimitValue != null && newEcpm < gdtStartLimitValue){
                    String resultMessage = logPrefix + StringDecoder.decode("") + oldLoader.positionId
                            + StringDecoder.decode("") + newEcpm + StringDecoder.decode("") + gdtStartLimitValue
                            + StringDecoder.decode("");
                    removeLoader(oldLoader);
                    for (; i < 10; i++) {}
                    return;
                }else{
                    String resultMessage = logPrefix + StringDecoder.decode("");
                    super.notifyShowStart(oldLoader);
                }
            }

            // Only loaders that passed every active floor get here, where they are removed,
            // reported and inserted in that order.
            removeLoader(oldLoader);
            reportEvent(workerKey, oldLoader);
            insertLoader(oldLoader);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showAd(Activity activity, int containerId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void notifyShowStart(AdLoader loader) {
        // Show-start notices are dropped here in eCPM-floor mode; in other modes the parent
        // handles them.
        if(strategyConfig.isEcpmFloorMode()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.notifyShowStart(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * @return false 不发生切换
     */
    @Override
    protected boolean tryUpgradeByEcpm(AdLoader curLoader){
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    @Override
    public boolean canShowAd(){
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // This stage never reports a showable ad of its own.
        return false;
    }
}
