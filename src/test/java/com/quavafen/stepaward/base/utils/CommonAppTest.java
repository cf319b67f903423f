package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonAppTest {

    @Test
    public void appStartsAndItsOnCreateRunsThrough() {
        CommonApp app = (CommonApp) RuntimeEnvironment.getApplication();
        assertSame(app, CommonApp.getInstance());
        assertNotNull(app.appVersionName);
    }
}
