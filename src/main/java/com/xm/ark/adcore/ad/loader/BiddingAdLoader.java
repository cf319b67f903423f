/*
 * Base loader for server-to-server bidding sources. setBiddingPrice records the bid and triggers
 * price success. When the auction ends, the win or loss callback stores the rival loader, switches
 * the bidding status flags, computes a reported price in cents and calls the subclass reporting
 * hook. Subclasses supply the win and loss reporting and the countdown callback. Both price
 * offsets come from AdShareConfig.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Rival loaders captured at auction end. winLoader may be null, and calculateWinEcpm then uses
     * this loader's own ECPM.
     */
    protected AdLoader winLoader;
    protected AdLoader lossLoader;

    protected String s2sToken;
    protected String adPlatform;
    protected String s2sPriceId;
    protected Double price;
    /**
     * Reported prices in cents, valid only after the matching win or loss callback has run.
     */
    protected int winEcpm;
    protected int lossEcpm;

    @Deprecated
    protected boolean winFlag;

    public BiddingAdLoader(
            Context context,
            AdSource source,
            PositionConfigBean. PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String sceneAdId
    ) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 竞胜上报
     */
    protected abstract void onBiddingWinTracking();


    /**
     * 竞败上报
     */
    protected abstract void onBiddingLossReport();

    /**
     * 开始计时后执行
     */
    protected abstract void onCountdownStarted();


    /**
     * 处理竞败
     *
     * @param lossLoader 竞败载入器
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossLoader) {
        super.biddingECPMLoss(lossLoader);

        // Only bidding mode acts here. Adding LOSS and removing SUCCESS keeps the two status flags
        // mutually exclusive.
        if (isBiddingMode()) {
            winFlag = false;
            addLoadMode(BIDDING_STATUS_LOSS);
            removeLoadMode(BIDDING_STATUS_SUCCESS);


            this.lossLoader = lossLoader;
            double loserEcpm = lossLoader.getEcpmByProperty();

            // lossLoader and lossEcpm are set before onBiddingLossReport so the subclass report
            // can read them.
            lossEcpm = calcLossEcpm(loserEcpm);

            // 标记此次竞败的信息
            String LOG_TAG = StringDecoder.decode("") + lossLoader.getEcpmByProperty() + StringDecoder.decode("") + lossEcpm + StringDecoder.decode("");
            String LOG_TYPE = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + lossEcpm + StringDecoder.decode("");

            onBiddingLossReport();

            // 竞败统计
            String LOG_EVENT = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossEcpm;
            loadFailStat(StringDecoder.decode(""));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader winLoader) {
        super.biddingECPMWin(winLoader);
        if (isBiddingMode()) {
            winFlag = true;
            addLoadMode(BIDDING_STATUS_SUCCESS);
            removeLoadMode(BIDDING_STATUS_LOSS);
            // 标记此次竞胜的信息
            this.winLoader = winLoader;
            // winLoader must be assigned first because calculateWinEcpm reads it.
            winEcpm = calculateWinEcpm();
            String LOG_TAG = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + winEcpm + StringDecoder.decode("");
            onBiddingWinTracking();

            String LOG_event = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winEcpm;
        }
    }

    /**
     * 计算胜出价格(分)
     */
    protected int calculateWinEcpm() {

        BigDecimal multiple = AdShareConfig.getInstance().getWinPriceOffset();

        // Math.random() * 5 + 1 lies in [1, 6), so the floor is a whole number from 1 to 5,
        // meaning 0.01 to 0.05 off this loader's price.
        double random = Math.floor(Math.random() * 5D + 1);

        double price2 = (winLoader != null ? winLoader.getEcpmByProperty() : getEcpmByProperty());
        // Example: own ECPM 10.00, rival 8.00, offset 0.5, random 3. The result is min(9.97, 8.50)
        // = 8.50, reported as 850 cents. With no winLoader the cap is own ECPM plus the offset, so
        // the random discount usually decides.
        double targetPrice = Math.min(getEcpmByProperty() - (random * 0.01), price2 + multiple.doubleValue());

        // intValue truncates toward zero, dropping any fraction of a cent.
        return BigDecimal.valueOf(targetPrice).multiply(BigDecimal.valueOf(100)).intValue();
    }



    /**
     * 开始计时
     */
    protected void startCountdown() {
        String LOG_TAG = StringDecoder.decode("")
                + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("");
        // The timer starts before the subclass hook, so onCountdownStarted sees it running.
        startCountTime();
        onCountdownStarted();
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * Order matters here. The fields and ECPM are set first, then the load timeout is restarted,
     * and only then is price success signalled, so success handling sees the new price.
     */
    protected void setBiddingPrice(String adPlatform, Double price, String s2sPriceId, String s2sToken) {
        // 记录竞价信息
        this.adPlatform = adPlatform;
        this.price = price;
        this.s2sPriceId = s2sPriceId;
        this.s2sToken = s2sToken;

        setCurADSourceEcpmPrice(price);

        // 重置超时时间
        resetLoadAdTimeOutHandler();

        biddingS2SGetPriceSuccess();
    }

    /**
     * 计算竞败的价格
     *
     * @param price 当前的 竞败成交价格（元）
     * @return ecpm 分
     */
    protected int calcLossEcpm(double price) {
        BigDecimal divide = AdShareConfig.getInstance().getLossPriceOffset();

        // Example: loser price 3.456 with offset 0.1 gives 3.556. Times 100 that is 355.6, which
        // RoundingMode.DOWN turns into 355 cents.
        return BigDecimal.valueOf(price).add(divide).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN).intValue();
    }
}
