/*
 * Central statistics reporter. Most report methods build a JSONObject under decoded keys and pass
 * it to dispatchEvent. dispatchEvent either queues the event in memory or sends it through
 * StatsNetController, depending on the ad service's isDisableAndroidId flag. flushPending replays
 * the queue once that flag is false and flushes LocalStatsStore. Ad reports are delegated to
 * AdStatisticsReporter, and reportUroiAd builds a UROI ad event for StatsSender.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum$UnionType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventBuilder;
import unnamed.AdStatisticsReporter;
import unnamed.LocalStatsStore;
import unnamed.StatisticsProvider;
import unnamed.StatsSender;

public class StatsReporter {

    /**
     * Taken from getApplicationContext, so the singleton holds the application context rather than
     * the caller's context.
     */
    private Context context;

    private StatsNetController netController;

    /**
     * Null until cacheEvent first holds an event back; flushPending clears it after replaying.
     */
    private List<PendingEvent> pendingEvents;

    private static StatsReporter instance;

    /**
     * Set by setPendingExtra; reportAndUpload reads it and resets it to null, so it rides on only
     * one event.
     */
    private static volatile String pendingExtra;


    private StatsReporter(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new StatsNetController(this.context);

    }

    /**
     * An event that dispatchEvent held back; flushPending replays these in insertion order.
     */
    private class PendingEvent {
        String eventName;
        JSONObject params;

        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

    private void cacheEvent(String eventname, JSONObject params) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        PendingEvent event = new PendingEvent(eventname, params);
        pendingEvents.add(event);
    }

    /**
     * Compares the name against three decoded names in turn; a null or unmatched name yields
     * other.
     */
    private UROIAdEnum$ADN toAdNetwork(String thirdAdNetwork) {
        if (com.obraren.step_obraren.StringDecoder.decode("").equals(thirdAdNetwork)) {
            return UROIAdEnum$ADN.bytedance_pangle;
        } else if (com.obraren.step_obraren.StringDecoder.decode("").equals(thirdAdNetwork)) {
            return UROIAdEnum$ADN.gdt;
        } else if (com.obraren.step_obraren.StringDecoder.decode("").equals(thirdAdNetwork)) {
            return UROIAdEnum$ADN.baidu;
        } else {
            return UROIAdEnum$ADN.other;
        }
    }

    /**
     * Parses json and reuses the nested object under the decoded key, or creates and attaches it
     * when absent. It then writes id and tp into that object, overwriting existing values, and
     * returns the re-serialised text. Malformed input is logged, and the original string is
     * returned unchanged.
     */
    public static String putAdInfo(String json, String id, String tp) {
        try {
            JSONObject data = new JSONObject(json);
            JSONObject ad = data.optJSONObject(com.obraren.step_obraren.StringDecoder.decode(""));
            if (ad == null) {
                ad = new JSONObject();
                data.put(com.obraren.step_obraren.StringDecoder.decode(""), ad);
            }
            ad.put(com.obraren.step_obraren.StringDecoder.decode(""), id);
            ad.put(com.obraren.step_obraren.StringDecoder.decode(""), tp);
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Only the first caller's context is used; the context argument is ignored once the instance
     * exists.
     */
    public static StatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter(context);
                }
            }
        }

        return instance;
    }

    public static void setPendingExtra(String extra) {
        pendingExtra = extra;
    }

    /**
     * 上传key value的数据
     */
    public void reportKeyValue(String key, String value) {
        // A failed put is only logged, so the event is still dispatched with whatever keys were
        // already added.
        JSONObject params = new JSONObject();
        try {
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), key);
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(com.obraren.step_obraren.StringDecoder.decode(""), params);
    }

    /**
     * 上报包含当前广告的数据
     */
    public void reportAdEvent(String eventName, String adId, String adSource, int adType, @Nullable Map<String, Object> pageAdInfo) {
        AdStatisticsReporter.getInstance(context).reportSimpleEvent(eventName, adId, adSource, adType, pageAdInfo);
    }

    /**
     * 上传key value的数据，value为空时不上报
     */
    public void reportIfValid(String key, String value, String uri) {
        // Nothing is reported without a value; uri and key are added only when non-empty.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), value);
            if (!TextUtils.isEmpty(uri)) {
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), uri);
            }
            if (!TextUtils.isEmpty(key)) {
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), key);
            }
            // Dispatch sits inside the try, so a JSON failure here drops the event.
            dispatchEvent(com.obraren.step_obraren.StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过广告服务上报事件埋点
     */
    public void trackSceneEvent() {
        JSONObject params = new JSONObject();
        try {
            params.put(com.obraren.step_obraren.StringDecoder.decode(""),
                    com.obraren.step_obraren.StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This path goes straight to the service's trackEvent, bypassing dispatchEvent, so the
        // isDisableAndroidId hold-back does not apply.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        service.trackEvent(com.obraren.step_obraren.StringDecoder.decode(""), params);
    }

    /**
     * 上传单个value的数据
     */
    public void reportSingle(String value) {
        try {

            JSONObject params = new JSONObject();
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), value);
            dispatchEvent(com.obraren.step_obraren.StringDecoder.decode(""), params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * While the service reports Android ID disabled, events stay in memory until
     * flushPending(false) runs. Otherwise each event is stored through StatsNetController on a
     * background thread.
     */
    public void dispatchEvent(String name, JSONObject value) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        boolean disableAndroidId = service.isDisableAndroidId();
        if (disableAndroidId) {
            cacheEvent(name, value);
        } else {
            netController.sendAsync(name, value);
        }
    }

    /**
     * 上传数据，并通过第三方统计上传
     */
    public void reportAndUpload(String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), value);
            // The extra is cleared right after being added, so a second call sees it as empty and
            // omits it.
            if (!TextUtils.isEmpty(pendingExtra)) {
                params.put(com.obraren.step_obraren.StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }
            dispatchEvent(com.obraren.step_obraren.StringDecoder.decode(""), params);
            // The same params object goes to both dispatchEvent and the third-party provider.
            ThirdPartyStatisticsProvider.getInstance().execUpload(context, com.obraren.step_obraren.StringDecoder.decode(""),
                    params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传key value的数据
     */
    public void reportAndRecord(String key, String value) {
        JSONObject params = new JSONObject();
        try {
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), key);
            params.put(com.obraren.step_obraren.StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(com.obraren.step_obraren.StringDecoder.decode(""), params);
        // Because value is registered before the check, the check only fails when value is null or
        // empty.
        ActivityRegistry.getInstance().register(value);
        ActivityRegistry.getInstance().checkActivity(value);
    }

    /**
     * 上报任意的key value数据
     *
     * @param key   事件名
     * @param value 事件数据
     */
    public void reportMap(String key, Map<?, ?> value) {
        try {
            // The key is used directly as the event name, and a null map dispatches null params.
            // If the map cannot be converted, the exception is logged and nothing is dispatched.
            dispatchEvent(key, value == null ? null : new JSONObject(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadDefaultConfig() {
        // Submits a freshly created statistics object to the local store.
        LocalStatsStore.getInstance(context).submit(new StatisticsProvider().createStatistics());
    }

    /**
     * 上报广告请求
     */
    public void reportAdRequest(SceneAdRequest basePositionAdRequest, String adId, String adSource,
                                int adType, @Nullable Map<String, Object> pageAdInfo, Map<String, Object> pageInfo) {
        // Forwards every argument unchanged to AdStatisticsReporter.reportAdClick.
        AdStatisticsReporter.getInstance(context).reportAdClick(basePositionAdRequest, adId, adSource, adType, pageAdInfo, pageInfo);
    }


    /**
     * 上报广告返回
     */
    public void reportAdResponse(SceneAdRequest basePositionAdRequest, String adId, String adSource,
                                 int adType, @Nullable Map<String, Object> pageAdInfo, Map<String, Object> pageInfo) {
        // Forwards every argument unchanged to AdStatisticsReporter.reportAdShow.
        AdStatisticsReporter.getInstance(context).reportAdShow(basePositionAdRequest, adId, adSource, adType, pageAdInfo, pageInfo);
    }

    /**
     * Does nothing while the argument is true. Otherwise queued events are replayed through
     * dispatchEvent, which reads the service flag itself rather than this argument. The queue is
     * then cleared, and LocalStatsStore is flushed even when nothing was queued.
     */
    public void flushPending(boolean disableAndroidId) {
        if (!disableAndroidId) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatchEvent(event.eventName, event.params);
                }
                pendingEvents.clear();
            }
            LocalStatsStore.getInstance(context).flush();
        }
    }

    /**
     * 上报sdk的自身事件
     *
     * @param eventCode    事件ID
     * @param pageTag      页面ID
     * @param adNo         广告位ID
     * @param eventMessage 事件信息
     * @param touTiaoAdId  头条广告ID
     */
    public void reportSdkEvent(int eventCode, String pageTag, String adNo, String eventMessage, String touTiaoAdId) {
        // Forwards every argument unchanged to AdStatisticsReporter.uploadStatistics.
        AdStatisticsReporter.getInstance(context).uploadStatistics(eventCode, pageTag, adNo, eventMessage, touTiaoAdId);
    }

    /**
     * 广告uroi统计
     *
     * @param thirdSlotId      广告平台广告位ID
     * @param adSlotId         广告位ID
     * @param operate          广告操作行为
     * @param thirdAdNetwork   广告平台
     * @param priceEcpm        广告出价
     * @param pageTypeEventKey 页面场景标识，不为空时以md5形式上报
     */
    public void reportUroiAd(String thirdSlotId, @NonNull String adSlotId, @NonNull UROIAdEnum$Operate operate,
                             @NonNull String thirdAdNetwork, @Nullable Double priceEcpm, @Nullable String pageTypeEventKey) {
        IModuleSceneAdService businessService = ModuleService.getService(IModuleSceneAdService.class);
        // Returns without reporting unless the service reports hasCsjUroiSdkInit as true.
        if (!businessService.hasCsjUroiSdkInit()) {
            return;
        }
        AdEventBuilder.Builder builder = new AdEventBuilder.Builder()
                .setAdSlotId(adSlotId) // 广告位ID
                .setOperate(operate)//打点类型
                .setAdn(toAdNetwork(thirdAdNetwork))
                .setUnifiedShow(operate == UROIAdEnum$Operate.ad_show) // 展示打true，其他填false
                .setThirdSlotId(thirdSlotId)//广告平台广告位ID
                .setSdkVersion(String.valueOf(businessService.getSDKVersionCode())); // SDK 当前版本号
        // A null or empty key leaves the page key unset; otherwise its MD5 is sent instead of the
        // raw key.
        if (!TextUtils.isEmpty(pageTypeEventKey)) {
            String pageTypeEventMd5Key = Md5Utils.MD5Encode(pageTypeEventKey);
            builder.setPageKey(pageTypeEventMd5Key); // 页面标识的md5
        }

        //广告竞价相关
        if (operate == UROIAdEnum$Operate.ad_click || operate == UROIAdEnum$Operate.ad_show) {
            // Bidding fields are set only for click and show. A non-null, nonzero price such as
            // 12.5 gives waterfall_target with ecpm "12.5" from String.valueOf. A null or 0 price
            // gives unknown_price with no ecpm.
            if (priceEcpm != null && priceEcpm != 0) {
                builder.setUnionType(UROIAdEnum$UnionType.waterfall_target);//参与广告竞价类型
                builder.setEcpm(String.valueOf(priceEcpm)); // 广告出价
            } else {
                builder.setUnionType(UROIAdEnum$UnionType.unknown_price);//未知类型
            }
        }
        StatsSender.send(builder.build());
    }
}
