/*
 * Builds small JSON property objects for analytics events and hands them to the Sensors Data SDK
 * through trackSensors, or to the app's StatsReporter when dispatch runs with isLocal set. The
 * public track methods differ mainly in which properties they put, with keys and event names
 * produced by StringDecoder.decode. Each method that builds an object catches the exceptions from
 * its puts and prints the stack trace, so a failed put never reaches the caller. trackSensors and
 * dispatch drop events whose name is empty and replace a null property object with an empty one.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.statistics.StatsReporter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策事件统计上报
 */
public class EventTracker2 {

    /**
     * 事件统计上报
     *
     * @param eventName
     */
    public static void trackBasic(String eventName) {
        // If the put throws, control leaves the try before trackSensors, so no event is sent at
        // all.
        try {
            JSONObject object = new JSONObject();

            object.put(StringDecoder.decode(""), eventName);
            trackSensors(StringDecoder.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs the same steps as trackBasic: one property holding the event name, then trackSensors.
     */
    public static void trackSimple(String eventName) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), eventName);
            trackSensors(StringDecoder.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void trackPair(String eventName, String typeFormat) {
        // needRange is false here, so the -1 placeholders for from and to are never written.
        buildEvent(eventName, typeFormat, false, -1, -1);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Shared builder for trackPair and trackRange; from and to are put only when needRange is
     * true, so trackRange(name, type, 1, 5) sends four properties while trackPair sends two.
     */
    private static void buildEvent(String eventName, String typeFormat, boolean needRange, int from, int to) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), eventName);
            object.put(StringDecoder.decode(""), typeFormat);
            if (needRange) {
                object.put(StringDecoder.decode(""), from);
                object.put(StringDecoder.decode(""), to);
            }
            trackSensors(StringDecoder.decode(""), object);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void trackValue(String value) {
        JSONObject object = new JSONObject();
        try {
            // The first property holds a fixed decoded value rather than a caller argument; the
            // caller's value follows as a second property.
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), value);
            trackSensors(StringDecoder.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void trackRange(String eventName, String typeFormat, int from, int to) {
        // Both bounds are written as plain integers, with no check on their order.
        buildEvent(eventName, typeFormat, true, from, to);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void trackText(String message) {
        JSONObject object = new JSONObject();
        try {
            // The message is the only property; a failed put skips sending.
            object.put(StringDecoder.decode(""), message);
            trackSensors(StringDecoder.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void trackTwo(String eventName, String providerName) {
        JSONObject object = new JSONObject();
        try {
            // Two properties, event name and provider name, are sent together or, if a put fails,
            // not at all.
            object.put(StringDecoder.decode(""), eventName);
            object.put(StringDecoder.decode(""), providerName);
            trackSensors(StringDecoder.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void trackOne(String eventName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""),eventName);
            trackSensors(StringDecoder.decode(""), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void trackLocal(String eventName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), eventName);
            // isLocal is true, so this event goes to StatsReporter instead of the Sensors Data
            // SDK.
            dispatch(StringDecoder.decode(""), obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void dispatch(String eventName, JSONObject obj, boolean isLocal) {
        // TextUtils.isEmpty is true for both null and empty strings, so either kind of name
        // returns here without sending anything.
        if (TextUtils.isEmpty(eventName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (obj == null) {
            obj = new JSONObject();
        }
        // StatsReporter is obtained with the application context from Utils.getApp; other events
        // take the trackSensors path.
        if (isLocal) {
            StatsReporter.getInstance(Utils.getApp()).dispatchEvent(eventName, obj);
        } else {
            trackSensors(eventName, obj);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every non-local event ends here, and callers that use it directly get the same empty-name
     * and null-object handling as dispatch.
     */
    public static void trackSensors(String eventName, JSONObject obj) {
        if (TextUtils.isEmpty(eventName)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (obj == null) {
            obj = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, obj);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The third property is always an empty string. Only JSONException is caught and trackSensors
     * sits outside the try, so a failed put still sends the event with the properties put before
     * it.
     */
    public static void trackWithDefaults(String eventName, String typeFormat) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), eventName);
            obj.put(StringDecoder.decode(""), typeFormat);
            obj.put(StringDecoder.decode(""), "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackSensors(StringDecoder.decode(""), obj);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
