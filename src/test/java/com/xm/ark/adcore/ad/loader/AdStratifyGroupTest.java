package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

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
}
