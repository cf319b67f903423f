/*
 * Helpers for statistics events: building Stat records, packing a batch of them into one JSON
 * request body, starting a background-thread Handler and reading a string list from an ad JSON
 * object. createStat stamps each record with a new session id and its creation time.
 * buildStatsJson later turns that creation time into each event's age.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * desc   : 统计Util
 * </pre>
 */
public final class StatUtils {

    /**
     * 创建一个子线程的Handler
     *
     * @return Handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        // Each call starts a new HandlerThread that is not quit here; the caller owns the thread
        // and its Looper for as long as the Handler is used.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    }

    /**
     * 创建一个子线程的Handler
     *
     * @return Handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String threadName) {
        return createHandler(threadName, null);
    }

    /**
     * 通过List<Stat> statList构建JsonObject
     *
     * @param statList 统计集合列表
     * @return 关联JSONObject
     */
    @Nullable
    public static JSONObject buildStatsJson(List<Stat> statList, long epStamp) {
        JSONObject reqJsonObject = new JSONObject();
        JSONArray eventArr = new JSONArray();

        try { //   组装事件数组
            JSONObject eventObj;
            // One timestamp and one new session id are taken per batch and shared by every event
            // in it.
            long tms = TimeCompat.currentTimeMillis();
            String scid = SceneUtil.newSessionId();
            for (Stat eveSt : statList) {
                eventObj = new JSONObject();
                eventObj.put(StringDecoder.decode(""), eveSt.eventName);
                String statSession = eveSt.sessionId;
                eventObj.put(StringDecoder.decode(""), statSession);

                JSONObject statObj;
                if (TextUtils.isEmpty(eveSt.content)) {
                    statObj = new JSONObject();
                } else {
                    // Empty content becomes an empty object; non-empty content must be valid JSON,
                    // otherwise the JSONException ends the whole batch.
                    statObj = new JSONObject(eveSt.content);
                }
                statObj.put(StringDecoder.decode(""), scid);
                statObj.put(StringDecoder.decode(""), epStamp);
                statObj.put(StringDecoder.decode(""), statSession);
                eventObj.put(StringDecoder.decode(""), statObj);
                // Age of the event in milliseconds: for example, tms 10000 and statCacheTime 9400
                // give 600.
                eventObj.put(StringDecoder.decode(""), tms - eveSt.statCacheTime);
                eventArr.put(eventObj);
            }
            // The array is added only after every event is built, so a failure midway leaves it
            // out of reqJsonObject, and the has() check below then decides whether the object or
            // null is returned.
            reqJsonObject.put(StringDecoder.decode(""), eventArr);
        } catch (JSONException e) {
            logError(StringDecoder.decode("") + e);
        }
        return reqJsonObject.has(StringDecoder.decode("")) ? reqJsonObject : null;
    }

    public static void logError(String msg) {
    }

    /**
     * 构建Stat
     *
     * @param eventName 事件名称
     * @param stSjo     事件内容
     * @return Stat
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject stSjo) {
        Stat ent = new Stat();
        ent.sessionId = SceneUtil.newSessionId();
        ent.eventName = eventName;
        // A null JSON object is stored as an empty string, which buildStatsJson treats as an empty
        // content object.
        ent.content = stSjo == null ? "" : stSjo.toString();
        // Creation time, later subtracted from the batch time in buildStatsJson to give the
        // event's age.
        ent.statCacheTime = TimeCompat.currentTimeMillis();
        ent.uploadEnable = false;
        ent.uploadSuccess = false;
        return ent;
    }

    @Nullable
    public static List<String> parseStringList(JSONObject ad) {
        if (ad == null) {
            return null;
        }

        // Returns null for a null object or for a missing or empty array, so callers never get an
        // empty list.
        JSONArray imgArr = ad.optJSONArray(StringDecoder.decode(""));
        if (imgArr == null || imgArr.length() == 0) {
            return null;
        }

        List<String> urlList = new ArrayList<>(imgArr.length());
        for (int i = 0; i < imgArr.length(); i++) {
            // Each element must be a JSON object, since optJSONObject returns null otherwise; a
            // missing key adds an empty string through optString.
            urlList.add(imgArr.optJSONObject(i).optString(StringDecoder.decode("")));
        }

        return urlList;
    }
}
