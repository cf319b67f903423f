/*
 * Checks that ZjtxSignInDialog, started with no config extra in its intent, finishes itself during
 * setup.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjtxSignInDialogTest {

    @Test
    public void startedWithoutConfigItFinishes() {
        assertTrue(Robolectric.buildActivity(ZjtxSignInDialog.class).setup().get().isFinishing());
    }
}
