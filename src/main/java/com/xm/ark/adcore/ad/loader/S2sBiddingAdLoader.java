/*
 * Base for server-side bidding loaders. It stores the win and loss notice URLs returned by the
 * server bid, records the price with the bidding base class, and defers the real platform request
 * until the countdown starts.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 服务端竞价（s2s）广告加载器的基类：服务端出价后记下竞胜/竞败通知地址，
 * 竞价胜出开始计时后才加载广告；竞胜、竞败通知（onBiddingWinTracking、onBiddingLossReport）由子类发送
 */
public abstract class S2sBiddingAdLoader extends BiddingAdLoader {

    /**
     * 竞胜通知地址（JSON 数组）
     */
    protected String winNoticeUrls;
    /**
     * 竞败通知地址（JSON 数组）
     */
    protected String lossNoticeUrls;

    protected S2sBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                     IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 向广告平台请求广告
     */
    protected abstract void loadAd();

    /**
     * 服务端出价成功
     *
     * @param bidId        服务端竞价返回的 adm
     * @param price        出价（分）
     * @param winNoticeUrl 竞胜通知地址
     * @param lossNoticeUrl 竞败通知地址
     */
    protected void onS2sBidSuccess(String bidId, double price, String winNoticeUrl, String lossNoticeUrl) {
        this.winNoticeUrls = winNoticeUrl;
        this.lossNoticeUrls = lossNoticeUrl;
        // The price arrives in 分 and is divided by 100 before it is recorded. For example, 250
        // becomes 2.5. The source type comes from this loader's AdSource, and bidId is passed as
        // the last argument.
        setBiddingPrice(getSource().getSourceType(), price / 100, null, bidId);
    }

    /**
     * 竞价胜出并开始计时后加载广告
     */
    @Override
    protected void onCountdownStarted() {
        // The platform request is made only here, so nothing is loaded for a bid that never
        // reaches the countdown.
        loadAd();
    }
}
