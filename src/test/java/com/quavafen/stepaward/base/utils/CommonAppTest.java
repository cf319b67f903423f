/*
 * Checks that Robolectric runs CommonApp as the application and that its onCreate completes. The
 * static instance must point at it, its version name must be set, and ARouter's route tables must
 * be loaded so that a provider path resolves to its class.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.router.ModuleMainServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonAppTest {

    @Test
    public void appStartsAndItsOnCreateRunsThrough() {
        // The cast fails with ClassCastException unless the manifest names CommonApp as the
        // application class.
        CommonApp app = (CommonApp) RuntimeEnvironment.getApplication();
        assertSame(app, CommonApp.getInstance());
        assertNotNull(app.appVersionName);
    }

    @Test
    public void onCreateLoadsTheRouteTablesSoAProviderPathFindsItsClass() {
        Object service = ARouter.getInstance().build("/main/IModuleMainService").navigation();
        assertTrue(service instanceof ModuleMainServiceProvider);
    }
}
