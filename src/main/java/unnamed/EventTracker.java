/*
 * Static helpers that put properties into a JSONObject and send it as an analytics event, either
 * straight through SensorsDataAPI or through SensorsTracker.trackEvent2, with property keys and
 * event names taken from StringDecoder.decode. They share static timing state: markStart sets
 * startTime for trackElapsed, and trackPageDuration and trackToggle share lastEventTime, so each
 * one measures from whichever of them ran last. trackAction and trackSession increment a counter
 * stored in MmkvStore before building their properties. On a JSONException the event is not sent
 * and only the stack trace is printed.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.MmkvStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件追踪
 */
public class EventTracker {

    /**
     * Static initializers run in textual order, so this read happens before the static block below
     * writes to the store; with no stored entry it defaults to true.
     */
    private static boolean enabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);

    /**
     * Epoch milliseconds set by markStart; it stays zero until markStart is first called.
     */
    private static long startTime;
    /**
     * Shared by trackPageDuration and trackToggle; zero means neither has run yet in this process.
     */
    private static long lastEventTime;
    private static Map<String, Long> timings = new HashMap<>();

    static {
        // Runs once, on first use of the class and after the field initializer above.
        MmkvStore.putBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 追踪用户行为
     */
    public static void trackAction(String content) {
        // With no stored value getInt returns 0, so the first call ever writes 1; the value
        // persists across launches through the store.
        int sessionSequence = MmkvStore.getInt(StringDecoder.decode(""), 0);
        sessionSequence++;
        MmkvStore.putInt(StringDecoder.decode(""), sessionSequence);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), content);
            properties.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0));
            // Sent through SensorsDataAPI directly, not through the SensorsTracker wrapper used by
            // the page, toggle and elapsed events.
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);

            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + content + StringDecoder.decode("")
                    + MmkvStore.getInt(StringDecoder.decode(""), 0);
        } catch (JSONException ex) {
            // Any put that throws skips the track call, so the event is dropped without a retry.
            ex.printStackTrace();
        }
    }

    /**
     * 追踪页面停留时长
     */
    public static void trackPageDuration(String content) {
        JSONObject properties = new JSONObject();
        try {
            // seconds since the previous event, 0 for the first one
            long duration = 0;
            if (lastEventTime > 0) {
                // Integer division truncates: 2,999 ms since the last event gives a duration of 2
                // seconds.
                duration = (System.currentTimeMillis() - lastEventTime) / 1000;
            }
            // Updated before sending, so the next page or toggle event measures from this call.
            lastEventTime = System.currentTimeMillis();
            properties.put(StringDecoder.decode(""), content);
            properties.put(StringDecoder.decode(""), duration);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), properties);

            StringDecoder.decode("");
            properties.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 标记开始时间
     */
    public static void markStart() {
        // Call before trackElapsed; each call restarts the timer, and without it elapsed time is
        // measured from epoch zero.
        startTime = System.currentTimeMillis();
    }

    /**
     * 追踪耗时动作
     */
    public static void trackElapsed(String category, String action) {
        StringDecoder.decode("");
        String message = category
                + StringDecoder.decode("")
                + action
                + StringDecoder.decode("")
                + (System.currentTimeMillis() - startTime)
                + StringDecoder.decode("");

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), category);
            properties.put(StringDecoder.decode(""), action);
            // Milliseconds, not seconds as in the page and toggle events; repeated calls without
            // markStart all measure from the same start.
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), properties);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 追踪会话
     */
    public static void trackSession() {
        int sessionSequence = MmkvStore.getInt(StringDecoder.decode(""), 0);
        sessionSequence++;
        MmkvStore.putInt(StringDecoder.decode(""), sessionSequence);

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0));
            properties.put(StringDecoder.decode(""), SessionInfo.getValue());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);

            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + MmkvStore.getInt(StringDecoder.decode(""), 0)
                    + StringDecoder.decode("")
                    + SessionInfo.getValue();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 开关点击
     */
    public static void trackToggle(String element, boolean value) {
        JSONObject properties = new JSONObject();
        try {
            long duration = 0;
            // Because lastEventTime is shared, a toggle right after a page event reports seconds
            // since that page event.
            if (lastEventTime > 0) {
                duration = (System.currentTimeMillis() - lastEventTime) / 1000;
            }
            lastEventTime = System.currentTimeMillis();
            properties.put(StringDecoder.decode(""), element);
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), duration);

            SensorsTracker.trackEvent2(StringDecoder.decode(""), properties);

            StringDecoder.decode("");
            properties.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Created eagerly at class load; only trackEvent is an instance method, so this is the only
     * way to reach it.
     */
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 隐私协议弹窗的展示与点击，带上协议版本
     */
    public void trackEvent(String event, String element, String policyVersion) {
        JSONObject properties = new JSONObject();
        try {
            // Keys here are literal strings, unlike the decoded keys elsewhere, and the caller
            // supplies the event name.
            properties.put("element", element);
            properties.put("policy_version", policyVersion);
            SensorsTracker.trackEvent2(event, properties);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 登录注册数据对接
     */
    public static void trackLogin(String loginType, String afTransactionId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), loginType);
            properties.put(StringDecoder.decode(""), AppStateHelper.getState());
            // For org.json, putting a null value removes the key instead of throwing, so a null id
            // leaves the property out.
            properties.put(StringDecoder.decode(""), afTransactionId);

            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

}
