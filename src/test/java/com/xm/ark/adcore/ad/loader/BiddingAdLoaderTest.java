package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A bidding loader that loses reports the winner's price (yuan, plus the configured offset) in fen. */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdLoaderTest {

    @Test
    public void theLossPriceKeepsItsCents() throws Exception {
        GlobalConfigBean global = new GlobalConfigBean();
        global.lossPrice = "0";
        Field config = AdShareConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(AdShareConfig.getInstance(), global);
        BiddingAdLoader loader = new BiddingAdLoader(RuntimeEnvironment.getApplication(), new CSJSource(),
                GroupLoading.positionItem(4, "901", 3.0), new AdEventListener(), new AdWorkerParams(), "loss") {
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
        try {
            assertEquals(345, loader.calcLossEcpm(3.45));
        } finally {
            config.set(AdShareConfig.getInstance(), null);
        }
    }
}
