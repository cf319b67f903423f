/*
 * Tracks an event through the SensorsDataTracker singleton with no properties, a "value" property,
 * or "value" plus the device's Build.BRAND. Each call builds a fresh JSONObject. If filling it
 * throws a JSONException, the stack trace is printed and the event is still tracked with whatever
 * was put.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本升级流程的打点：事件名由调用方给出，经神策上报
 */
public class StatisticsReporter {

    public static void reportSingle(String event) {
        SensorsDataTracker.getInstance().track(event, new JSONObject());
    }

    public static void reportPair(String event, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(event, jsonObject);
    }

    public static void reportBrandPair(String event, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", value);
            jsonObject.put("brand", Build.BRAND);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(event, jsonObject);
    }
}
