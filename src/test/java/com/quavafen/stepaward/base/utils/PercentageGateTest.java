/*
 * Checks both bounds of PercentageGate.isInPercentage, repeating each call 200 times so that any
 * varying outcome at 100 or 0 would show.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PercentageGateTest {

    @Test
    public void hundredPercentAlwaysPassesAndZeroNever() {
        for (int i = 0; i < 200; i++) {
            assertTrue(PercentageGate.INSTANCE.isInPercentage(100));
            assertFalse(PercentageGate.INSTANCE.isInPercentage(0));
        }
    }
}
