package com.xm.ark.adcore.ad.loader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.csjcore.CSJSource;

/** For the loader tests: a position's config item, a bidding loader, and a load run the way AdWorker.startLoader runs it, in a group. */
public final class GroupLoading {

    private GroupLoading() {
    }

    public static PositionConfigBean.PositionConfigItem positionItem(int adType, String adId, double thirdEcpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        item.setBestWaiting(5000);
        item.setThirdEcpm(thirdEcpm);
        return item;
    }

    /** Puts the loader in a stratify group for the worker, loads it and runs the main looper; hands the loader back. */
    public static AdLoader loadInGroup(AdLoader loader, AdWorker worker, Context context, IAdListener2 listener,
                                       AdWorkerParams params) {
        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(worker);
        bundle.setListener(listener);
        bundle.setContext(context);
        bundle.setParams(params);
        AdLoaderStratifyGroup.create(bundle, loader);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    /** A CSJ feed bidding loader for the item that loads and shows nothing and sends no win or loss notice. */
    public static BiddingAdLoader biddingLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                                IAdListener listener, String positionId) {
        return new BiddingAdLoader(context, new CSJSource(), item, listener, new AdWorkerParams(), positionId) {
            @Override
            protected AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }

            @Override
            protected void onBiddingWinTracking() {
            }

            @Override
            protected void onBiddingLossReport() {
            }

            @Override
            protected void onCountdownStarted() {
            }

            @Override
            protected void loadAfterInit() {
            }

            @Override
            protected void doShow(Activity activity) {
            }
        };
    }
}
