/*
 * An ordered bidding controller that shows the current loader's ad. When that ad came from a cache
 * or pool and has already been shown, it swaps in another loader and tries again. onBiddingResult
 * takes the winning loader out of its stratify group and reports it. showAd and canShowAd share
 * one swap rule: obtainLoader supplies a replacement, the old loader is removed, the new one is
 * inserted, and the method calls itself again. showAd ends either by showing through the loader's
 * entity or by notifying a show failure.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

/**
 * 有序链式广告数据加载器
 * <p>
 * 缓存数据已展示过时，换用下一条数据再展示
 */
public class ChainedAdLoader extends AbstractBiddingAdController {

    public ChainedAdLoader(AdLoaderBundle loaderBundle) {
        super(loaderBundle);
        logPrefix = StringDecoder.decode("") + groupName
                + StringDecoder.decode("") + loaderBundle.getTag()
                + StringDecoder.decode("") + groupType
                + StringDecoder.decode("");
    }

    @Override
    protected void onBiddingResult(AdLoader oldLoader, AdLoader newLoader) {
        // A null winner is neither removed nor reported.
        if (newLoader != null) {
            // The winner is detached from its parent stratify group, if it has one, before its
            // event is reported.
            if (newLoader.getParentAdLoaderStratifyGroup() != null) {
                newLoader.getParentAdLoaderStratifyGroup().removeLoader(newLoader);
            }
            reportEvent(workerKey, newLoader);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showAd(Activity activity, int groupId) {
        String startMessage = logPrefix + StringDecoder.decode("");
        AdLoader loader = getCurrentLoader();
        // With no current loader, the loading flag is cleared and listeners get a FAILED_DEFAULT
        // show failure.
        if (loader == null) {
            String failMessage = logPrefix + StringDecoder.decode("");
            isLoading = false;
            notifyShowFailed(new ErrorInfo(AdLoader.FAILED_DEFAULT, StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        String checkMessage = logPrefix + StringDecoder.decode("");
        // The swap applies only when the loader is a cache, a VAD position request or a high-eCPM
        // pool cache, and isHasTransferShow is also true.
        if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache())
                && loader.isHasTransferShow()) {
            String cacheMessage = logPrefix + StringDecoder.decode("") + loader.getPositionId();
            // Passing the high-eCPM pool flag asks obtainLoader for a replacement of the same pool
            // kind.
            AdLoader nextLoader = obtainLoader(loader.isHighEcpmPoolCache());
            if (nextLoader != null) {
                String nextMessage = logPrefix + StringDecoder.decode("") + nextLoader.getPositionId();
                removeLoader(loader);
                insertLoader(nextLoader);
                // The recursive call repeats every check on whatever getCurrentLoader now returns.
                // It keeps swapping while each replacement has also been shown and obtainLoader
                // keeps finding another.
                this.showAd(activity, groupId);
            } else {
                String nextMessage = logPrefix + StringDecoder.decode("");
                // When no replacement exists, the loader records a show failure stat and listeners
                // get FAILED_AD_HAS_SHOW.
                loader.showFailStat(StringDecoder.decode(""));
                notifyShowFailed(new ErrorInfo(AdLoader.FAILED_AD_HAS_SHOW, StringDecoder.decode("")));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Normal path: the loader is turned into an entity with the worker, params, position id
        // and listener, and that entity shows the ad in groupId.
        loader.toEntity(context, getAdWorker(), workerParams, positionId, adListener).show(activity, groupId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean canShowAd() {
        AdLoader loader = getCurrentLoader();
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // This is the same test as in showAd. If obtainLoader finds no replacement, control falls
        // through and the method returns true.
        if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache())
                && loader.isHasTransferShow()) {

            AdLoader nextLoader = obtainLoader(loader.isHighEcpmPoolCache());
            if (nextLoader != null) {
                String nextMessage = logPrefix + StringDecoder.decode("") + nextLoader.getPositionId();
                removeLoader(loader);
                insertLoader(nextLoader);
                // The result comes from rerunning the check against the newly inserted loader.
                boolean canShow = canShowAd();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return canShow;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }


}
