/*
 * Ad worker that can load ahead of time: load calls reloadAd, and setActivityInfo writes the
 * source and entrance onto the same request object that was given to the superclass.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 网页预加载的广告：先加载，网页要展示时带上活动来源和入口再展示
 */
public class PreLoadAdWorker extends SafeAdWorker {

    /**
     * Kept so that setActivityInfo can change the request after construction.
     */
    private final SceneAdRequest adRequest;

    public PreLoadAdWorker(Activity activity, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, adRequest, adWorkerParams, adListener);
        this.adRequest = adRequest;
    }

    public void load() {
        reloadAd();
    }

    /** The page is done with its ad: the worker lets it go. */
    public void destroy(Activity activity) {
        // The activity argument is not used; the method only calls postShow.
        postShow();
    }

    public void setActivityInfo(String source, String entrance) {
        adRequest.setActivitySource(source);
        adRequest.setActivityEntrance(entrance);
    }
}
