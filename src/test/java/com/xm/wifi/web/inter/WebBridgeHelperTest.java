/*
 * Checks that WebBridgeHelper.showMessage shows the text it is given as a toast.
 */
package com.xm.wifi.web.inter;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeHelperTest {

    @Test
    public void showMessageToastsTheMessageItWasGiven() throws Exception {
        // 隐藏的键名都是 ""，页面给的消息就放在这个键下
        WebBridgeHelper.showMessage(new JSONObject().put("", "Saved"));
        // ShadowToast gives the text of the most recent toast.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
