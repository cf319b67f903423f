package com.xm.ark.adcore.web;

import static com.xm.wifi.web.adView.AdPreloadBridgeTest.recorder;
import static com.xm.wifi.web.adView.AdPreloadBridgeTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneSdkBaseWebInterfaceTest {

    /** A page that loads the same ad again is answered on its new call. */
    @Test
    public void aSecondLoadAdSdkOfTheSameAdAnswersItsOwnHandler() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSdkBaseWebInterface webInterface = new SceneSdkBaseWebInterface(activity, null, null);
        // the request's keys are hidden (""): "" holds the ad id, whose config can't be fetched, so it fails
        JSONObject request = new JSONObject().put("", "1001");
        List<String> first = new ArrayList<>();
        webInterface.loadAdSdk(request, recorder(first));
        waitFor(first);
        List<String> second = new ArrayList<>();
        webInterface.loadAdSdk(request, recorder(second));
        waitFor(second);

        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }
}
