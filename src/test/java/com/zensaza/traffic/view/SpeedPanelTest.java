package com.zensaza.traffic.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeedPanelTest {

    @Test
    public void aPanelMadeInCodeHasOnePointer() {
        SpeedPanel panel = new SpeedPanel(RuntimeEnvironment.getApplication());

        assertEquals(1, panel.getChildCount());
    }
}
