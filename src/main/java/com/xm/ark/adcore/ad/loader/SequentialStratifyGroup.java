/*
 * Shows ads one stratum at a time: the current loader is shown if there is one, otherwise the
 * request goes to nextGroup, and the last group without a loader reports a show failure. A current
 * loader that is a cache, VAD-posid or high-ecpm pool loader and has already been shown by
 * transfer is swapped for a fresh loader from the worker, then the method runs again. canShowAd
 * follows the same order and makes the same swap, so calling it can change the list.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class SequentialStratifyGroup extends AdChainLoader {
    public SequentialStratifyGroup(AdLoaderBundle adLoaderBundle) {
        super(adLoaderBundle);
        this.logPrefix = StringDecoder.decode("") + groupName
                + StringDecoder.decode("") + adLoaderBundle.getTag()
                + StringDecoder.decode("") + groupType
                + StringDecoder.decode("");
    }

    @Override
    public void showAd(final Activity activity, int request) {
        String l = logPrefix + StringDecoder.decode("");
        AdLoader loader = getCurrentLoader();

        if (loader != null) {
            l = logPrefix + StringDecoder.decode("");
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                // 当前广告已转移展示过，移除并用缓存广告替换
                l = logPrefix + StringDecoder.decode("") + loader.getPositionId();
                // needEcpm follows whether the old loader came from the high-ecpm pool. The
                // replacement goes to the front and the recursive call repeats the check; with no
                // replacement, a fail stat is recorded on the old loader and the listener is told.
                AdLoader l1 = obtainLoader(loader.isHighEcpmPoolCache());
                if (l1 != null) {
                    l = logPrefix + StringDecoder.decode("") + l1.getPositionId();
                    removeLoader(loader);
                    insertLoader(l1);
                    showAd(activity, request);
                } else {
                    l = logPrefix + StringDecoder.decode("");
                    loader.showFailStat(StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                String brand = Build.BRAND;
                if (brand.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            // The loader is wrapped with this group's context, worker, params, positionId and
            // listener, and that entity performs the show.
            loader.toEntity(context, getAdWorker(), workerParams, positionId, adListener).show(activity, request);

        } else if (nextGroup != null) {
            // 移交下一层级
            l = logPrefix + StringDecoder.decode("");
            nextGroup.showAd(activity, request);
        } else {
            l = logPrefix + StringDecoder.decode("");
            // With no loader anywhere in the chain, loadFailed is cleared before the failure
            // callback.
            loadFailed = false;
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean canShowAd() {
        AdLoader f = getCurrentLoader();
        if (f != null) {
            // If no replacement is available, the transfer-shown loader still counts as showable
            // and true is returned.
            if ((f.isCache() || f.isVADPosIdRequest() || f.isHighEcpmPoolCache()) && f.isHasTransferShow()) {
                AdLoader l1 = obtainLoader(f.isHighEcpmPoolCache());
                if (l1 != null) {
                    String l = logPrefix + StringDecoder.decode("") + l1.getPositionId();
                    removeLoader(f);
                    insertLoader(l1);
                    boolean b = canShowAd();
                    if (0x4000000L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return b;
                }
            }
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return true;
        } else if (nextGroup != null) {
            // Without a current loader the next group decides, and false comes only from the end
            // of the chain.
            boolean b = nextGroup.canShowAd();
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return b;
        } else {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }
}
