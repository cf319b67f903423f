/*
 * Builds analytics payloads for ad show, click and simple events and hands them to a third-party
 * statistics uploader; it also forwards separate statistics requests to ConfigNetController. The
 * public report methods pass a fixed event type (1 show, 0 click, 3 simple) into buildEventJson.
 * That method merges the ad id, positions, the request's activity fields, the caller's report
 * entries, the user's current city and the stored show and click counts. uploadEvent then maps the
 * type to an event id and lifts the nested addition object to the top level before uploading. One
 * lazily created instance holds the application context that every call shares.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile AdStatisticsReporter instance;

    private Context context;

    private ConfigNetController uploader;

    private AdStatisticsReporter(Context context) {
        // Keeping the application context instead of the caller's stops this long-lived singleton
        // from holding an Activity.
        this.context = context.getApplicationContext();
        uploader = new ConfigNetController(context.getApplicationContext());
    }

    /**
     * 统计事件上报的主接口
     *
     * @param sceneAdId       广告场景id
     * @param adPosition      广告位
     * @param eventType       事件类型
     * @param sceneAdRequest  请求广告时的请求
     * @param report          附加参数
     */
    private void reportEvent(String sceneAdId, String adPosition, String adExpectPosition,
                             int resultCode, int eventType, SceneAdRequest sceneAdRequest,
                             Map<String, Object> report) {
        // Passing a null addition makes buildEventJson create its own map, which ends up holding
        // only the city.
        buildEventJson(sceneAdId, adPosition, adExpectPosition, resultCode, eventType, sceneAdRequest, report, null);
    }

    private void buildEventJson(String sceneAdId, String adPosition,
                                String adExpectPosition, int resultCode, int eventType,
                                SceneAdRequest sceneAdRequest,
                                Map<String, Object> report, Map<String, Object> addition) {
        JSONObject json = new JSONObject();
        int adAppId = -1;
        try {
            // A null or non-numeric id leaves -1 because the parse failure is swallowed, so "abc"
            // gives -1 and "123" gives 123.
            adAppId = Integer.parseInt(sceneAdId);
        } catch (Exception e) {
        }
        try {
            json.put(StringDecoder.decode(""), adAppId);
            json.put(StringDecoder.decode(""), adPosition);
            json.put(StringDecoder.decode(""), eventType);
            json.put(StringDecoder.decode(""), adExpectPosition);

            // Only a positive code is written as text: 5 becomes "5", while 0 or -1 become an
            // empty string.
            json.put(StringDecoder.decode(""), resultCode > 0 ? String.valueOf(resultCode)
                    : "");
            json.put(StringDecoder.decode(""),
                    StringDecoder.decode(TextUtils.equals(adPosition, StringDecoder.decode("")) ? "" : ""));
            if(sceneAdRequest != null) {
                json.put(StringDecoder.decode(""), sceneAdRequest.getActivityEntrance());
                json.put(StringDecoder.decode(""), sceneAdRequest.getActivitySource());
            }
            // Report entries are copied after the fixed fields, so a report key with the same name
            // as a fixed key overwrites it.
            if (report != null) {
                for (Map.Entry<String, Object> entry : report.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            //添加地理位置信息
            if (addition == null) {
                // A map supplied by the caller is not copied, so the city entry is added directly
                // to the caller's map.
                addition = new HashMap<>();
            }
            WxUserLoginResult wxInfoResult = ModuleService.getService(IUserService.class).getWxUserInfo();
            // The city is null when the user service returns no login result.
            String city = wxInfoResult != null ? wxInfoResult.getCurrentCity() : null;
            addition.put(StringDecoder.decode(""), city);
            JSONObject additionJson = new JSONObject(addition);
            json.put(StringDecoder.decode(""), additionJson);

            //获取广告展示和点击次数埋点
            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = sdkConfigService.getAdShowTimes(this.context);
            // The show and click counts are only added when they are positive, so a zero count
            // leaves the field out.
            if (adShowTimes > 0) {
                json.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = sdkConfigService.getAdClickTimes(this.context);
            if (adClickTimes > 0) {
                json.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            // JSON errors are only logged, and the partly filled object is still uploaded by the
            // call below.
            e.printStackTrace();
        }
        //来自广告的事件，上报到统计事件中
        uploadEvent(json, eventType);
    }

    /**
     * 广告业务统计事件上报接口，需要区分类型
     *
     * @param jsonObject 参数
     * @param eventType  事件类型
     */
    private void uploadEvent(@NonNull JSONObject jsonObject, int eventType) {

        String eventId = "";
        // Only types 0, 1, 3, 4 and 5 get an event id. Any other type, such as 2, leaves eventId
        // empty, so the method returns without uploading.
        switch (eventType) {
            case 0:
                eventId = StringDecoder.decode("");
                break;
            case 1:
                eventId = StringDecoder.decode("");
                break;
            case 3:
                eventId = StringDecoder.decode("");
                break;
            case 4:
                eventId = StringDecoder.decode("");
                break;
            case 5:
                eventId = StringDecoder.decode("");
                break;
        }

        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // 把自定义参数传递到顶层
        JSONObject optJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
        if (optJsonObject != null) {
            jsonObject.remove(StringDecoder.decode(""));
            try {
                for (Iterator<String> iterator = optJsonObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    jsonObject.put(key, optJsonObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //上报到第三方统计
        ThirdPartyStatisticsProvider.getInstance().execUpload(context, eventId, jsonObject);
    }


    /**
     * Uses double-checked locking. Only the context from the first call is kept, and later
     * callers' contexts are ignored.
     */
    public static AdStatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatisticsReporter.class) {
                if (instance == null) {
                    instance = new AdStatisticsReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 通过 ConfigNetController 上报统计事件
     */

    public void uploadStatistics(int code, String key, String type, String triggerScene, String trigger) {
        // Forwards the arguments unchanged to ConfigNetController.sendRequest. This method returns
        // nothing and does not give the response or error to its caller.
        uploader.sendRequest(code, key, type, triggerScene, trigger, object -> {
            StringDecoder.decode("");
        }, e -> {
            String message = StringDecoder.decode("") + e.getMessage();
        });
    }

    public void reportAdShow(SceneAdRequest request, String adPosition, String adExpectPosition,
                             int resultCode, Map<String, Object> report,
                             Map<String, Object> addition) {
        // request must be non-null because its product id is read here; buildEventJson then parses
        // that id as the numeric ad id.
        buildEventJson(request.getAdProductId(), adPosition, adExpectPosition, resultCode,
                1, request, report, addition);
    }

    /**
     * 只需要简单上报事件的调用本方法，不用(也不能)回传本次请求的SceneAdRequest
     */
    public void reportSimpleEvent(String sceneAdId, String adPosition, String adExpectPosition,
                                  int resultCode, Map<String, Object> report) {
        // Type 3 with no request, so the activity entrance and source fields are left out of the
        // payload.
        reportEvent(sceneAdId, adPosition, adExpectPosition, resultCode, 3, null, report);
    }

    public void reportAdClick(SceneAdRequest request, String adPosition, String adExpectPosition,
                              int resultCode, Map<String, Object> report, Map<String, Object> addition) {
        // Type 0 marks a click and maps to its own event id in uploadEvent.
        buildEventJson(request.getAdProductId(), adPosition, adExpectPosition, resultCode,
                0, request, report, addition);
    }
}
