/*
 * Builds analytics events for the ad lifecycle (requests, placement detail, strategy config,
 * impressions, clicks, rewards and closes) and hands them to StatisticsController. Each public
 * report method turns a bean into an org.json object, usually by layering helpers:
 * fillPositionFields for position, user and share-config data, fillBaseAdFields on top of it for
 * source, strategy and creative data, then event-specific fields, then fillEventData to merge the
 * bean's own extra event JSON. The object then goes to a lazily created singleton, whose
 * buildEventPayload wraps it with a device snapshot taken once at construction plus per-call
 * network, city and time. recordEvent passes the result to StatisticsController.addEvent, and
 * recordEventAndUpload also forwards two particular event names to the third-party provider.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.controller.StatisticsController;
import com.xm.ark.adcore.ad.statistics.bean.AdTrackBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.xm.ark.adcore.ad.statistics.bean.AdEventStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBaseBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;
import com.obraren.step_obraren.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter2 {

    public static String defaultTag = StringDecoder.decode("");

    /**
     * Maps a request result code to the message text that isSourceAllowed accepts for it. A stored
     * message may hold several alternatives joined by a separator, and an empty one accepts any
     * message for that code. Codes absent from the map are always rejected. The map is filled once
     * in the static block and only read afterwards.
     */
    private static final Map<Integer, String> errorCodeMessages = new HashMap<>();

    static {
        errorCodeMessages.put(310001, StringDecoder.decode(""));
        errorCodeMessages.put(40021, StringDecoder.decode(""));
        errorCodeMessages.put(40006, StringDecoder.decode(""));
        errorCodeMessages.put(40004, StringDecoder.decode(""));
        errorCodeMessages.put(40003, StringDecoder.decode(""));
        errorCodeMessages.put(20001, StringDecoder.decode(""));
        errorCodeMessages.put(6000, StringDecoder.decode(""));
        errorCodeMessages.put(5004, StringDecoder.decode(""));
        errorCodeMessages.put(200, "");

    }

    /**
     * Device, OS, app-version, screen and identifier snapshot, built once when the singleton is
     * constructed and reused for every event. It is never refreshed, so any value that could
     * change later stays as it was when the reporter was first used.
     */
    private final Map<String, Object> deviceInfo = collectDeviceInfo();

    /**
     * Assembles the snapshot into a plain HashMap, with several values written by two separate put
     * calls. Failures in the package lookup and in the display query are caught, so neither step
     * can abort construction of the singleton.
     */
    private Map<String, Object> collectDeviceInfo() {

        Map<String, Object> info = new HashMap<>();

        info.put(StringDecoder.decode(""), StringDecoder.decode(""));

        info.put(StringDecoder.decode(""), StringDecoder.decode(""));

        String osVersion = Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed fallback, so the stored OS version is never
        // null.
        osVersion = osVersion == null ? StringDecoder.decode("") : osVersion;
        info.put(StringDecoder.decode(""), osVersion);
        info.put(StringDecoder.decode(""), osVersion);

        info.put(StringDecoder.decode(""), StatisticsDataAUtils.getMatchedBrand());
        info.put(StringDecoder.decode(""), StatisticsDataAUtils.getMatchedBrand());
        info.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // A null or blank model gets a fixed fallback under both entries; otherwise the model is
        // trimmed of surrounding whitespace before it is stored.
        if (TextUtils.isEmpty(model)) {
            info.put(StringDecoder.decode(""), StringDecoder.decode(""));
            info.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            info.put(StringDecoder.decode(""), model.trim());
            info.put(StringDecoder.decode(""), model.trim());
        }

        // Looks up this app's own PackageInfo. If the lookup throws, the three version entries are
        // simply absent from every event, with no retry, because the snapshot is built only once.
        try {
            PackageInfo packageInfo = AdSdkFacade.getApplication().getPackageManager().getPackageInfo(AdSdkFacade.getApplication().getPackageName(), 0);
            info.put(StringDecoder.decode(""), packageInfo.versionName);
            info.put(StringDecoder.decode(""), packageInfo.versionCode);
            info.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
        }

        // Starts from DisplayMetrics, which may not cover the whole physical screen, then on API
        // 17 and above replaces the size with Display.getRealSize. The rotation is passed along so
        // StatisticsDataAUtils can choose which dimension goes under each entry.
        DisplayMetrics dm = AdSdkFacade.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) AdSdkFacade.getApplication().getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            info.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseValue(rotation, width, height));
            info.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValue(rotation, width, height));
            info.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseValue(rotation, width, height));
            info.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValue(rotation, width, height));
        } catch (Exception e) {
            // If the window service or a display call throws, the width and height from whichever
            // step last succeeded are stored directly, in the same entry order as the success
            // path.
            info.put(StringDecoder.decode(""), width);
            info.put(StringDecoder.decode(""), height);
            info.put(StringDecoder.decode(""), width);
            info.put(StringDecoder.decode(""), height);
        }

        // The Android ID is added only when it is non-empty, so a device without one has both
        // entries missing rather than blank.
        String id = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
        if (!TextUtils.isEmpty(id)) {
            info.put(StringDecoder.decode(""), id);
            info.put(StringDecoder.decode(""), id);
        }

        // The product id is read from AdSdkFacade once here, so a product id set after the
        // singleton exists is not reflected in events.
        info.put(StringDecoder.decode(""), AdSdkFacade.getPrdid());
        info.put(StringDecoder.decode(""), 22836);
        info.put(StringDecoder.decode(""), StringDecoder.decode(""));
        info.put(StringDecoder.decode(""), StringDecoder.decode(""));
        info.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Wrapped unmodifiable so the shared snapshot cannot be changed through the field;
        // buildEventPayload copies it into a fresh JSONObject for each event.
        Map<String, Object> result = Collections.unmodifiableMap(info);
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * Records a minimal event with only position and session identifiers. The record call sits
     * after the catch, so if a put fails the event is still recorded with the fields added before
     * it. It goes through recordEvent, so this event never takes the third-party upload path.
     */
    public static void reportBasicEvent(AdEventStatisticsBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Fills the common fields from an AdEventStatisticsBean, the counterpart of fillPositionFields
     * plus part of fillBaseAdFields for this other bean type. A JSONException propagates to the
     * caller, which still records whatever was filled up to that point.
     */
    private static void fillAdBeanFields(AdEventStatisticsBean bean, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
        jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPositionType());
        jsonObject.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
        // When getVAdPosId is empty, the bean's plain position id and name fill those two entries
        // instead, so they are always present. For example, id X and name N with an empty VAdPosId
        // give X and N under both the plain and these entries.
        if (TextUtils.isEmpty(bean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(""), bean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getVAdPosName());
        }
        jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
        jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
        jsonObject.put(StringDecoder.decode(""), bean.getStgId());
        jsonObject.put(StringDecoder.decode(""), bean.getAdType());
        jsonObject.put(StringDecoder.decode(""), bean.getAdStyle());
        jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Drops null beans. Otherwise it writes base fields, request counter and type, request times,
     * the optional adpool position, click duration and install flag, then merges the bean's event
     * data last. The field sequence matches reportAdClickEvent, so keep the two in step when
     * changing either.
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        if (adBean == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            // The adpool position id is written only when it is non-null; otherwise the entry is
            // left out.
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), adBean.isInstall());

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Null beans are dropped. The fields written are the same as in reportRewardShown, including
     * the reward duration, so the two differ only in the event they are recorded under.
     */
    public static void reportAdReward(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * requestResult is the caller's outcome code and is stored exactly as given, next to the
     * bean's request start, finish and duration.
     */
    public static void reportAdRequest(StatisticsAdBean adBean, int requestResult) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), requestResult);

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Null beans are dropped. It writes base fields, request counter and type, request times and
     * the reward duration, then the bean's event data.
     */
    public static void reportRewardShown(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports a full placement record. Unlike most reporters it starts from fillPositionFields
     * instead of fillBaseAdFields, so mediation, creative and share fields are not included. start
     * is written as given, alongside the bean's own request start and finish times.
     */
    public static void reportPlacementDetail(StatisticsAdBean adBean, long start) {
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), adBean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), adBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), start);
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getCacheSourceId());
            // A cache ecpm of -1 is treated as no value and the entry is left out rather than
            // reporting -1. The current-placement ecpm below follows the same rule.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementPriority());
            // The cache duration is written only when it is positive, so a zero or negative
            // duration leaves the entry out.
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitType());

            // The limit lists come after the limit type, so the record carries both the type and
            // the lists that applyPositionConfig set on the bean.
            fillLimitFields(jsonObject, adBean);

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void reportBeanJson(StatisticsBaseBean bean) {
        // Serializes any StatisticsBaseBean with fastjson through a BeanPropertyFilter built for
        // its runtime class, then re-parses the text into org.json so it can go through the shared
        // payload builder. If parsing fails, the event is dropped.
        String jsonStr = JSON.toJSONString(bean, new BeanPropertyFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports one ad-source request outcome behind two gates. A bean not flagged for source upload
     * is never recorded; in debug mode its fields are only assembled and formatted. A flagged bean
     * is recorded unless it matches one strategy type, has a priority other than one particular
     * value and fails isSourceAllowed; that combination is likewise only formatted in debug mode
     * and then dropped.
     */
    public static void reportSourceRequest(StatisticsAdBean adBean, int requestResult, String requestResultMessage) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (adBean.isSourceRequestUpload()) {
            // The result filter applies to only one strategy type; beans of any other type go
            // straight to recording, whatever the result code.
            if (adBean.getStgType().equals(StringDecoder.decode(""))) {
                // A bean whose priority equals the exempt value is recorded whatever its result;
                // any other priority must pass isSourceAllowed.
                if (!StringDecoder.decode("").equals(adBean.getPriority())) {
                    if (!isSourceAllowed(requestResult, requestResultMessage)) {
                        if (AdSdkFacade.isDebug()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                fillBaseAdFields(adBean, jsonObject);
                                jsonObject.put(StringDecoder.decode(""), requestResult);
                                jsonObject.put(StringDecoder.decode(""), requestResultMessage);
                                jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                                jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                                jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());

                                // The debug view places the fields under a second key beside a
                                // fixed label, the same layout the unflagged branch below uses.
                                JSONObject outJson = new JSONObject();
                                outJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                outJson.put(StringDecoder.decode(""), jsonObject);

                                JsonUtils.formatJson(outJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                } else {
                    StringDecoder.decode("");
                }
            }

            // Reached for flagged beans of other strategy types, for exempt priorities, or for
            // allowed results. Through recordEventAndUpload the event is added locally and
            // forwarded to the third-party provider only if its name is one of the two names
            // checked there.
            JSONObject jsonObject = new JSONObject();
            try {
                fillBaseAdFields(adBean, jsonObject);
                jsonObject.put(StringDecoder.decode(""), requestResult);
                jsonObject.put(StringDecoder.decode(""), requestResultMessage);
                jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());

                fillEventData(jsonObject, adBean);

                getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (AdSdkFacade.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    fillBaseAdFields(adBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(""), requestResult);
                    jsonObject.put(StringDecoder.decode(""), requestResultMessage);
                    jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());

                    JSONObject outJson = new JSONObject();
                    outJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    outJson.put(StringDecoder.decode(""), jsonObject);

                    JsonUtils.formatJson(outJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Adds the fields shared by most per-ad events on top of fillPositionFields. It catches its
     * own JSONException, so a failed put stops the filling at that point while the caller carries
     * on with a partly filled object. Optional strings are written only when non-empty, so missing
     * creative or app data leaves keys absent rather than blank.
     */
    private static void fillBaseAdFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        fillPositionFields(adBean, jsonObject);

        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediation());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            // -1 stands for no best-waiting value and the entry is left out; any other number,
            // including 0, is written.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAderIds());
            }

            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdFromId());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdDesc());
            }

            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPromotionPrdEcpm());
            }

            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdType());

            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdMode());

            jsonObject.put(StringDecoder.decode(""), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSourceSessionId());
            }

            // The SDK version code depends on the version name: when the name is empty neither
            // entry is written, even if a code exists.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionName());
            }

            // The fill type is written only together with a non-empty fill position.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getFillType());
                jsonObject.put(StringDecoder.decode(""), adBean.getFillAdpos());
            }

            // The bean's open-share flag is always written. The share ecpm is added only when
            // sharing is enabled and AdShareConfig returns a value, so a disabled config gives the
            // flag without an ecpm.
            boolean shareEnabled = AdShareConfig.isShareEnabled();
            jsonObject.put(StringDecoder.decode(""), adBean.isOpenShare());
            if (shareEnabled) {

               Double shareEcpm = AdShareConfig.getShareEcpm();
               if (shareEcpm != null) {
                   jsonObject.put(StringDecoder.decode(""), shareEcpm.doubleValue());
               }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Records an AdEventStatisticsBean with the result code, result message and request duration
     * appended to the common fields. As in reportBasicEvent, the event is still recorded if
     * filling threw part way.
     */
    public static void reportBeanWithExtras(AdEventStatisticsBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdBeanFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getResultCode());
            jsonObject.put(StringDecoder.decode(""), bean.getResultMessage());
            jsonObject.put(StringDecoder.decode(""), bean.getRequestTake());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(""), jsonObject);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Decides whether a result passes the filter in reportSourceRequest. Unknown codes are
     * rejected. A known code whose stored message is empty accepts any message. If the stored
     * message contains the separator, it is split (String.split reads the separator as a regular
     * expression) and the result message must equal one piece exactly: with pieces A and B, B
     * passes but B with extra text does not. Otherwise the whole stored message must match. A null
     * result message never matches.
     */
    private static boolean isSourceAllowed(int requestResult, String requestResultMessage) {
        if (errorCodeMessages.containsKey(requestResult)) {
            String message = errorCodeMessages.get(requestResult);
            if (TextUtils.isEmpty(message)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
            if (message != null) {
                if (message.contains(StringDecoder.decode(""))) {
                    String[] messages = message.split(StringDecoder.decode(""));
                    for (String temp : messages) {
                        if (temp.equals(requestResultMessage)) {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return true;
                        }
                    }
                } else {
                    boolean equals = message.equals(requestResultMessage);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return equals;
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Lets other code record any event name with its own params through the shared payload
     * builder. It uses recordEvent, so no third-party upload happens here.
     */
    public static void sendEvent(String eventId, JSONObject jsonObject) {
        getInstance().recordEvent(eventId, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Writes the limit strategy and limit lists that applyPositionConfig copied onto the bean,
     * leaving out empty or null ones, so an unrestricted position carries no limit keys. A
     * JSONException propagates to the caller.
     */
    private static void fillLimitFields(JSONObject jsonObject, StatisticsAdBean adBean) throws JSONException {
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
        }

        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
        }

        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports the result of a strategy-configuration fetch. fillEventData and the record call sit
     * outside the try, so a JSONException while filling still records the partly built object.
     */
    public static void reportStgConfig(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionFields(adBean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());

            fillLimitFields(jsonObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fillEventData(jsonObject, adBean);

        getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null beans are dropped. It writes base fields plus request start, finish and duration, then
     * merges the bean's event data.
     */
    public static void reportRequestTake(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Minimal position event carrying the ad position id, session, share config value and
     * group-package support. It is built without fillPositionFields, then merged with the bean's
     * event data.
     */
    public static void reportAdPosIdBase(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), AdShareConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(""), AdSdkFacade.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fillEventData(jsonObject, adBean);

        getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the singleton and its device
     * snapshot, on the first getInstance call. Class-initialization locking makes this happen
     * once, even across threads.
     */
    private static final class InstanceHolder {
        private static final AdStatisticsReporter2 INSTANCE = new AdStatisticsReporter2();
    }

    private static AdStatisticsReporter2 getInstance() {
        AdStatisticsReporter2 adStatisticsReporter01 = InstanceHolder.INSTANCE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adStatisticsReporter01;
    }

    /**
     * Reports a show attempt. statusCode and errorMessage come from the caller, and statusCode
     * also picks the event: 200 selects the first event name and any other code the second, so a
     * caller passing 0 for a success would file it under the second.
     */
    public static void reportImpression(StatisticsAdBean adBean, int statusCode, String errorMessage) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statusCode);
            jsonObject.put(StringDecoder.decode(""), errorMessage);
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdImpressionTake());
            // -1 again means no pool cache ecpm, and the entry is left out.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());

            fillEventData(jsonObject, adBean);

            if (200 == statusCode) {
                getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Records an AdEventStatisticsBean with its start and end times added to the common fields,
     * through recordEvent, so it has no third-party upload.
     */
    public static void reportBeanWithTimes(AdEventStatisticsBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdBeanFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getStartTime());
            jsonObject.put(StringDecoder.decode(""), bean.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(""), jsonObject);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Null beans are dropped. It writes base fields, request counter and type, request times and
     * the close duration, then the bean's event data.
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdCloseTake());

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Merges the bean's optional extra event JSON into the object with
     * StatisticsDataAUtils.copyJson. Every caller runs it after writing its own fields, so the
     * extra data is applied last.
     */
    private static void fillEventData(JSONObject jsonObject, StatisticsAdBean adBean) {
        if (adBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(adBean.getEventDataJsonObject(), jsonObject);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportAdClickEvent(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillBaseAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), adBean.isInstall());

            fillEventData(jsonObject, adBean);

            getInstance().recordEventAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Writes position identity, show and ecpm limits, share configuration, group-package support,
     * load mode, optional request ids, and the user's IP and city when both a user service and its
     * login info exist. Like fillBaseAdFields it swallows a JSONException, leaving the object
     * partly filled.
     */
    private static void fillPositionFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosDbId());

            String vAdPosId = adBean.getvAdPosId();
            // With an empty getvAdPosId, the plain position id and name are written in its place.
            // For example, id X and name N give X and N under these entries as well as under the
            // plain position entries.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), adBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), adBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), adBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(""), AdShareConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(""), AdSdkFacade.getSceneParams().isSupportGroupPackages());

            jsonObject.put(StringDecoder.decode(""), adBean.getLoadMode());

            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPlacementRequestId());
            }

            // ModuleService may return no user service, and the service may have no login info; in
            // either case the IP and city entries are not written.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String ip = wxUserInfo.getCurrentIp();
                    String area = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), ip);
                    jsonObject.put(StringDecoder.decode(""), area);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /** 广告位准备（发起加载）的埋点 */
    public static void reportPrepare(AdTrackBean bean) {
        reportTrack(bean);
    }

    /** 调用方取广告（展示前）的埋点 */
    public static void reportGet(AdTrackBean bean) {
        reportTrack(bean);
    }

    /** 广告展示结果（成功或失败）的埋点 */
    public static void reportShowResult(AdTrackBean bean) {
        reportTrack(bean);
    }

    /**
     * Shared by reportPrepare, reportGet and reportShowResult. All three serialize the whole
     * AdTrackBean with fastjson and record it under this single event name, so the stage can only
     * be told apart by the bean's own fields. A parse failure drops the event.
     */
    private static void reportTrack(AdTrackBean bean) {
        try {
            getInstance().recordEventAndUpload(StringDecoder.decode(""), new JSONObject(JSON.toJSONString(bean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes SceneUtil.newSessionId so callers can create ids for the session fields these
     * reports carry.
     */
    public static String generateSessionId() {
        String sessionId = SceneUtil.newSessionId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sessionId;
    }

    /**
     * Copies limit settings from a position config onto the bean before reporting. A non-empty
     * limit strategy sets limit type 7 and an empty one resets it to 0, so the type always follows
     * the latest config. Limit ad ids and platforms are copied only when non-empty; an empty list
     * leaves any earlier value on the bean, and fillLimitFields still reports that value.
     */
    public static void applyPositionConfig(StatisticsAdBean adBean, PositionConfigBean configBean) {
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            StringDecoder.decode("");
            String temp = StringDecoder.decode("") + configBean.getLimitStg();
            adBean.setLimitStg(configBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }

        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            if (AdSdkFacade.isDebug()) {
                StringDecoder.decode("");
                String temp = StringDecoder.decode("") + JSON.toJSONString(configBean.getLimitAdId());
            }
            adBean.setLimitAdId(configBean.getLimitAdId());
        }

        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if (AdSdkFacade.isDebug()) {
                StringDecoder.decode("");
                String temp = StringDecoder.decode("") + JSON.toJSONString(configBean.getLimitPlatform());
            }
            adBean.setLimitPlatform(configBean.getLimitPlatform());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates; the deviceInfo initializer
     * runs as part of this construction.
     */
    private AdStatisticsReporter2() {
    }

    /**
     * Builds the payload that is sent: a copy of the device snapshot, then the current network
     * name, the city, and a java.sql.Timestamp string (year-month-day and time with fractional
     * seconds, in the default time zone), then the caller's params through copyJson, then three
     * more entries.
     */
    private JSONObject buildEventPayload(String eventName, JSONObject params) throws JSONException {

        JSONObject payload = new JSONObject(deviceInfo);

        String networkName = NetworkHelper.getNetworkName(AdSdkFacade.getApplication());
        payload.put(StringDecoder.decode(""), networkName);

        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult userInfo = userService != null ? userService.getWxUserInfo() : null;
        // Without a user service or login info the city is null, and org.json's put with a null
        // value removes the key, so the payload has no city entry.
        String cityName = userInfo != null ? userInfo.getCurrentCity() : null;
        payload.put(StringDecoder.decode(""), cityName);

        payload.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        // The params are merged after the shared entries, so whatever copyJson writes replaces
        // them. The entries put after this line come last and override any same-named keys from
        // params.
        StatisticsDataAUtils.copyJson(params, payload);

        // A flag from comparing the network name with one fixed name, then the network name again
        // under another key and a constant true flag.
        payload.put(StringDecoder.decode(""), networkName.equals(StringDecoder.decode("")));

        payload.put(StringDecoder.decode(""), networkName);

        payload.put(StringDecoder.decode(""), true);

        // In debug mode a formatted view keyed by the event name is produced: names with a certain
        // prefix show only the caller's params, others the full payload. The returned payload is
        // the same either way.
        if (AdSdkFacade.isDebug()) {
            JSONObject rootNode = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                rootNode.put(eventName, params);
            } else {
                rootNode.put(eventName, payload);
            }

            JsonUtils.formatJson(rootNode.toString());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return payload;
    }


    /**
     * Builds the payload and passes it to StatisticsController.addEvent. A JSONException from the
     * build is swallowed and the event is dropped.
     */
    public void recordEvent(String eventName, JSONObject params) {
        try {
            JSONObject payload = buildEventPayload(eventName, params);
            StatisticsController.getInstance(AdSdkFacade.getApplication()).addEvent(eventName, payload);
        } catch (JSONException e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Works like recordEvent, then forwards the same payload to ThirdPartyStatisticsProvider only
     * when the event name equals one of two fixed names; any other name is only added to
     * StatisticsController. The add happens first, so it stands even if the forwarding call
     * throws.
     */
    public void recordEventAndUpload(String eventName, JSONObject params) {
        try {
            JSONObject payload = buildEventPayload(eventName, params);
            StatisticsController.getInstance(AdSdkFacade.getApplication()).addEvent(eventName, payload);
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyStatisticsProvider.getInstance().execUpload(
                        AdSdkFacade.getApplication(),
                        eventName,
                        payload);
            }
        } catch (JSONException e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void noOpReport(StatisticsAdBean unused) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
