/*
 * Checks that AdForbidTipsManager.show returns without throwing when ActivityUtils reports no top
 * activity; the first assertion confirms that precondition.
 */
package com.quavafen.stepaward.module.dialog.guide.tip;

import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdForbidTipsManagerTest {

    @Test
    public void showWithNoActivityInTheForegroundDoesNothing() {
        assertNull(ActivityUtils.getTopActivity());
        AdForbidTipsManager.show();
    }
}
