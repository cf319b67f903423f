package com.xm.wifi.web.adView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.CompletionHandler;

/** A page that asks for the same ad unit again is answered on its new call. */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadBridgeTest {

    /** A page's call handler that keeps each answer the bridge completes it with. */
    public static CompletionHandler<String> recorder(List<String> answers) {
        return new CompletionHandler<String>() {
            @Override
            public void complete(String retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
                answers.add(null);
            }

            @Override
            public void setProgressData(String value) {
            }
        };
    }

    /** Lets the ad worker's threads and the main looper run until an answer has come, for at most 10 s. */
    public static void waitFor(List<String> answers) throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void aSecondRequestForTheSameUnitAnswersItsOwnHandler() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        AdPreloadBridge bridge = new AdPreloadBridge();
        // the request's keys are hidden (""): "" holds the ad unit, whose config can't be fetched, so it fails
        JSONObject request = new JSONObject().put("", "1001");
        List<String> first = new ArrayList<>();
        bridge.requestAd(request, recorder(first), null);
        waitFor(first);
        List<String> second = new ArrayList<>();
        bridge.requestAd(request, recorder(second), null);
        waitFor(second);

        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }
}
