/*
 * Runs init on the CSJ, GDT, KuaiShou and Baidu sources with the same application, then checks
 * isReady on each. One test gives every app id and the other gives a params object built with
 * none. The main looper is idled between init and the checks, so start-up work a source posts
 * there has finished before readiness is read.
 */
package com.xm.ark.adcore.ad.source;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each network's source starts its SDK from the app ids of the SDK params, and is ready only then. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSourceInitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One params object carries an id for all four networks, so one builder call serves every
     * source in the loop; each call builds a new object.
     */
    private static SceneAdParams withIds() {
        return SceneAdParams.builder().csjAppId("5001").gdtAppId("1101").baiduAppId("b01")
                .kuaiShouAppId("9001").appName("app").build();
    }

    @Test
    public void eachSourceIsReadyAfterInitWithItsAppId() {
        AdSource[] sources = {new CSJSource(), new GDTSource(), new KuaiShouSource(), new baiduSource()};
        for (AdSource source : sources) {
            source.init(app, withIds());
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (AdSource source : sources) {
            // The simple class name is the assertion message, so a failure names the network that
            // did not become ready.
            assertTrue(source.getClass().getSimpleName(), source.isReady());
        }
    }

    @Test
    public void aSourceWithoutAppIdStaysNotReady() {
        AdSource[] sources = {new CSJSource(), new GDTSource(), new KuaiShouSource(), new baiduSource()};
        for (AdSource source : sources) {
            // An empty builder: no network gets an app id.
            source.init(app, SceneAdParams.builder().build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (AdSource source : sources) {
            assertFalse(source.getClass().getSimpleName(), source.isReady());
        }
    }
}
