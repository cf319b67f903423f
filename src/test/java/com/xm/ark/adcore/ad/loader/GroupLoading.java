/*
 * Helpers shared by the loader tests. positionItem builds a config item with a fixed 5000 ms
 * best-waiting time. loadInGroup passes the worker, listener, context and params into a stratify
 * group through an AdLoaderBundle, starts the loader, and drains the main looper so work posted
 * there has run before the caller asserts.
 */
package com.xm.ark.adcore.ad.loader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

/** For the loader tests: a position's config item, and a load run the way AdWorker.startLoader runs it, in a group. */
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
        // The group is created from the bundle before load() is called, so the loader is already
        // in its group when it starts.
        AdLoaderStratifyGroup.create(bundle, loader);
        loader.load();
        // Robolectric's paused main looper holds posted work until it is idled; without this,
        // main-thread callbacks would not have run when the loader is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }
}
