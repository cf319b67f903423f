/*
 * Sends privacy-agreement events to SensorsDataTracker, each as a small JSON object of integer
 * properties under its own decoded event name. The three methods are independent static calls with
 * no shared state. Each one builds its object and logs any JSONException without stopping. It then
 * tracks whatever properties were successfully put.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyEventReporter {

    /**
     * Note the parameter order: first is written before second, so reportPair(3, 1) puts 1 under
     * the first key and 3 under the second.
     */
    public static void reportPair(int second, int first) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), first);
            jsonObject.put(StringDecoder.decode(""), second);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
        long refreshCallShowCounter = 0x04000000;

        if (refreshCallShowCounter > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the same two integers in the same first-then-second order as reportPair, but under an
     * event name produced by its own decode call.
     */
    public static void reportPairWithBrand(int second, int first) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), first);
            jsonObject.put(StringDecoder.decode(""), second);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Tracks a single integer under one key; a failed put still sends the event with an empty
     * object.
     */
    public static void reportSingle(int value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
        long refreshCallShowCounter = 0x04000000;

        if (refreshCallShowCounter > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
