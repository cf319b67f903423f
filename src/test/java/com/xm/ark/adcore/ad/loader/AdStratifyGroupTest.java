package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoaderFactory2;

/** A stratify group's chain of loaders, as the ECPM upgrade and the S2S bidding wait change it. */
@RunWith(RobolectricTestRunner.class)
public class AdStratifyGroupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AdEventListener listener = new AdEventListener() {
    };

    /** A group of a worker whose load has set its position key (the key the group reports its loaders under). */
    private AdLoaderBundle bundle(String positionId) throws Exception {
        AdWorker worker = new AdWorker(app, new SceneAdRequest(positionId));
        Field key = AdWorker.class.getDeclaredField("cacheKey");
        key.setAccessible(true);
        key.set(worker, positionId);
        AdLoaderBundle bundle = new AdLoaderBundle();
        bundle.setAdWorker(worker);
        bundle.setListener(listener);
        bundle.setContext(app);
        bundle.setParams(new AdWorkerParams());
        return bundle;
    }

    private AdLoader csjLoader(String positionId) {
        return AdLoaderFactory2.createAdLoader(app, new CSJSource() {
            @Override
            public String getSourceType() {
                return "bmJz";
            }
        }, GroupLoading.positionItem(2, "901", 3.0), listener, new AdWorkerParams(), positionId);
    }

    /** A pooled loader that another worker's group holds moves to the group that upgrades to it. */
    @Test
    public void upgradeTakesThePooledLoaderOutOfItsOldGroup() throws Exception {
        AdLoader pooled = csjLoader("group-1");
        AdLoaderStratifyGroup old = AdLoaderStratifyGroup.create(bundle("group-1"), pooled);
        ChainedAdLoader upgraded = new ChainedAdLoader(bundle("group-2"));

        upgraded.resetWithLoader(pooled);

        assertSame(upgraded, pooled.getParentAdLoaderStratifyGroup());
        assertEquals(0, old.countLoaders());
    }

    /** While the group waits for its S2S loader, another loader's success does not end the wait. */
    @Test
    public void otherLoadersSuccessKeepsWaitingForTheS2sLoader() throws Exception {
        ChainedAdLoader group = new ChainedAdLoader(bundle("group-3"));
        AdLoader s2s = csjLoader("group-3");
        AdLoader other = csjLoader("group-3");
        group.appendLoader(other);
        Field pending = AbstractBiddingAdController.class.getDeclaredField("pendingS2sLoader");
        pending.setAccessible(true);
        pending.set(group, s2s);

        other.loadSucceed = true;
        group.onLoaderSucceed(other);

        assertSame(s2s, pending.get(group));
    }

    /** Once the S2S wait has timed out, the S2S loader's late success is no longer reported for the group. */
    @Test
    public void aLateS2sSuccessAfterTheTimeoutIsNotReported() throws Exception {
        List<AdLoader> reported = new ArrayList<>();
        ChainedAdLoader group = new ChainedAdLoader(bundle("group-4")) {
            @Override
            public void reportEvent(String sessionId, AdLoader adLoader) {
                reported.add(adLoader);
            }
        };
        AdLoader s2s = csjLoader("group-4");
        group.appendLoader(s2s);
        group.appendLoader(csjLoader("group-4"));
        Field pending = AbstractBiddingAdController.class.getDeclaredField("pendingS2sLoader");
        pending.setAccessible(true);
        pending.set(group, s2s);
        Method timeout = AbstractBiddingAdController.class.getDeclaredMethod("onS2sTimeout", AdLoader.class);
        timeout.setAccessible(true);
        timeout.invoke(group, s2s);

        s2s.loadSucceed = true;
        group.onLoaderSucceed(s2s);

        assertEquals(0, reported.size());
    }

    /** A bidding loader that bids server to server, holding the given price. */
    private AdLoader s2sLoader(String positionId, double price) {
        PositionConfigBean.PositionConfigItem item = GroupLoading.positionItem(4, "902", 1.0);
        item.setProperty(5);
        AdLoader loader = GroupLoading.biddingLoader(app, item, listener, positionId);
        loader.curADSourceEcpmPrice = price;
        return loader;
    }

    /** The price a winner is told it beat is the highest of the others, not the first S2S bidder's. */
    @Test
    public void theWinnersSecondPriceIsTheHighestOtherPrice() throws Exception {
        ChainedAdLoader group = new ChainedAdLoader(bundle("group-5"));
        AdLoader winner = csjLoader("group-5");
        AdLoader higher = csjLoader("group-5");
        higher.mHasLoadResult = true;
        higher.loadSucceed = true;
        higher.curADSourceEcpmPrice = 5.0;
        group.appendLoader(winner);
        group.appendLoader(s2sLoader("group-5", 2.0));
        group.appendLoader(higher);
        Method findBestOther = AbstractBiddingAdController.class.getDeclaredMethod("findBestOtherLoader", AdLoader.class);
        findBestOther.setAccessible(true);

        assertSame(higher, findBestOther.invoke(group, winner));
    }
}
