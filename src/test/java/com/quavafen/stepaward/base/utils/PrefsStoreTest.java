/*
 * Checks that PrefsStore.saveAmount(2.5) leaves a stored value ending in "2.5"; only the suffix is
 * asserted, so any prefix the store adds passes.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void saveAmountStoresTheAmount() {
        PrefsStore.INSTANCE.saveAmount(2.5);
        assertTrue(PrefsStore.INSTANCE.getStoredValue().endsWith("2.5"));
    }
}
