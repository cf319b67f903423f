/*
 * Checks that BiddingAdLoader.calcLossEcpm turns a yuan price into fen without dropping cents:
 * with a lossPrice offset of "0", 3.45 must give 345. The test puts its own GlobalConfigBean into
 * AdShareConfig's private config field by reflection and sets the field back to null in finally,
 * so no other test sees it.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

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
        BiddingAdLoader loader = GroupLoading.biddingLoader(RuntimeEnvironment.getApplication(),
                GroupLoading.positionItem(4, "901", 3.0), new AdEventListener(), "loss");
        try {
            assertEquals(345, loader.calcLossEcpm(3.45));
        } finally {
            config.set(AdShareConfig.getInstance(), null);
        }
    }
}
