/*
 * Holds the statistics record for one ad event: strategy, placement, creative, cache and ECPM
 * details, plus request and show timestamps, on top of the fields inherited from
 * StatisticsAdBaseBean. Lombok generates the accessors, and equals and hashCode also cover the
 * superclass fields, while setOpenShare and toString are written by hand.
 * makeCommonStatisticsAdBean seeds a record from a PositionConfigBean, and callers fill in the
 * rest through setters. The duration getters then subtract the stored timestamps. The share flag
 * is read from AdShareConfig at construction, and the setter forces it to false whenever sharing
 * is globally disabled.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdShareConfig;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 广告统计数据结构
 */
@Keep
@Data
@EqualsAndHashCode(callSuper = true)
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * @说明: 填充构架 0 常规填充 1.广告位填充 2.广告分享池 3.高ecpm分享池
     */
    public static final int FILL_TYPE_NORMAL = 0;
    /**
     * Values for fillType, numbered 0 to 3 in the order the comment above lists them; fillType
     * defaults to 0, so a record that never sets it counts as normal fill.
     */
    public static final int FILL_TYPE_V_AD_POS = 1;
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    private String stgType;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private int configResultCode;
    private String configResultMessage;
    private String impressionType;
    /**
     * -1 marks "not set", so a real waiting time of zero can be told apart from a missing one.
     */
    private long stratifyBestWaiting = -1;
    private int fillCount;
    private int unitRequestNum;
    private String unitRequestType;
    private int impressionOrder;
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    private int adType;
    private String adStyle;
    private String adStyleName;
    private String adMode;
    private String priority;
    private int weight;
    private double adEcpm;
    private double adEcpmReveal;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    /**
     * The three timestamps are read against SystemClock.uptimeMillis by the click, reward and
     * close getters, so startShowTime must come from that same clock or those differences are
     * meaningless; 0 means the stage has not happened.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long startShowTime;
    private String cachePlacementId;
    private String cacheSourceId;
    /**
     * The float literal -1.f widens to -1.0 and acts as the "no cached placement" marker, since a
     * real ECPM is not negative; the current, ad-pool and winning ad-pool ECPM fields below use
     * the same default.
     */
    private double cachePlacementEcpm = -1.f;
    private String cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1.f;
    private String currentPlacementPriority;
    /**
     * Boxed Double, so it stays null until set and toString prints null for it, unlike the
     * primitive ECPM fields.
     */
    private Double promotionPrdEcpm;
    private String adpoolAdposId;
    private String adSdkVersionName;
    private int adSdkVersionCode;
    private int todayImpTimes;
    private int totalImpTimes;
    private String aderIds;
    private String adFromId;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adReflectionAbnormalClassName;
    private long cacheTake;
    private double adPoolCachePlacementEcpm = -1.f;
    private double winAdPoolCachePlacementEcpm = -1.f;
    /**
     * @see PositionConfigBean#getShowLimit()
     */
    private int showLimit = 0;
    /**
     * @see PositionConfigBean#getEcpmLimit()
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    private String projectId;
    private boolean isSubPackage;
    private boolean isSourceRequestUpload;
    /**
     * Still included in toString, so removing the field also means editing that method.
     */
    @Deprecated
    private String csjRequestId;
    private String placementRequestId;
    private boolean isInstall;
    /**
     * toString prints this through JSONObject.toString, which writes the whole object as JSON
     * text.
     */
    private JSONObject eventDataJsonObject;
    private int fillType;
    private String fillAdpos;
    private String sourceSessionId;
    private int limitType;
    private String limitStg;
    /**
     * Both lists stay null until a caller sets them, so readers must handle null as well as an
     * empty list.
     */
    private List<String> limitPlatform;
    private List<String> limitAdId;
    private boolean isUseLocalStg;
    /**
     * These are bit patterns: LIMIT_SOURCE (0b0011) equals LIMIT_PRODUCT | LIMIT_AD_POS_TYPE, so a
     * mask test for either of those bits also matches LIMIT_SOURCE, while LIMIT_CODE_BIT (0b0100)
     * shares no bit with them.
     */
    public static final int LIMIT_CODE_BIT = 0b0100;
    public static final int LIMIT_PRODUCT = 0b0001;
    public static final int LIMIT_SOURCE = 0b0011;
    public static final int LIMIT_AD_POS_TYPE = 0b0010;
    /**
     * 是否执行广告分享池，运营平台配置
     */
    private boolean isOpenShare = AdShareConfig.isShareEnabled();


    /**
     * These constants are computed once, when the class initializes, by StringDecoder.decode.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");

    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * Copies the position-level fields from the config so that every event of that position starts
     * with the same identity, strategy, module and limits. The parameter must not be null, because
     * its getters are called at once. Fields about the concrete ad, timing and cache are left at
     * their defaults for later setters.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean code){
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setAdPosDbId(code.getCpAdPosId());
        statisticsAdBean.setvAdPosId(code.getVAdPosId());
        statisticsAdBean.setvAdPosName(code.getVadPosName());
        statisticsAdBean.setAdPosName(code.getAdPosName());
        statisticsAdBean.setAdPositionType(code.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(code.getAdPositionTypeName());
        statisticsAdBean.setStgId(code.getStgId());
        statisticsAdBean.setStgName(code.getStgName());
        statisticsAdBean.setCrowdId(code.getCrowdId());
        statisticsAdBean.setAdModule(code.getModuleId());
        statisticsAdBean.setAdModuleName(code.getModuleName());
        statisticsAdBean.setEcpmLimit(code.getEcpmLimit());
        statisticsAdBean.setShowLimit(code.getShowLimit());
        // The config's isCache flag is stored as useLocalStg, which marks whether a local strategy
        // was used.
        statisticsAdBean.setUseLocalStg(code.isCache());
        return  statisticsAdBean;
    }

    /**
     * 设置是否执行广告分享池，分享池总开关关闭时始终为false
     */
    public void setOpenShare(boolean isOpenShare) {
        // The global switch wins over the caller. For example, setOpenShare(true) while
        // AdShareConfig.isShareEnabled() is false still stores false.
        if (!AdShareConfig.isShareEnabled()) {
            this.isOpenShare = false;
        } else {
            this.isOpenShare = isOpenShare;
        }
    }

    /**
     * 广告展示耗时
     *
     * @return 当请求未完成时，返回0
     */
    public long getAdImpressionTake() {
        // Without a finished request there is nothing to measure from. If the ad has not been
        // shown yet, startShowTime is 0 and Math.max clamps the negative difference to 0. For
        // example, finish 1000 and show 1500 give 500, but finish 1000 and show 0 give 0 rather
        // than -1000.
        if (finishRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * 广告请求耗时
     *
     * @return 当没有开始请求时，返回0
     */
    public long getAdRequestTake() {
        // A request still in flight has finishRequestTime 0. For example, start 1000 and finish 0
        // give max(0, -1000) = 0, not a negative duration.
        if (startRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * 广告点击耗时
     *
     * @return 当没有开始展示时，返回0
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        // Measures from the show time up to the moment of the call, so it must be called when the
        // click happens; calling it later gives a longer value. The reward, close and reward-close
        // getters below compute the same thing and differ only in when they are meant to be
        // called.
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 看完广告奖励耗时
     *
     * @return 当没有开始展示时，返回0
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 广告关闭耗时
     *
     * @return 当没有开始展示时，返回0
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 看完广告奖励关闭耗时
     *
     * @return 当没有开始展示时，返回0
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 获取真实ecpm，adEcpm为0时取adEcpmReveal
     *
     * @return ecpm
     */
    public double getTrueEcpm() {
        // The fallback applies only to an exact zero. For example, adEcpm 0 and adEcpmReveal 12.5
        // give 12.5, but a negative adEcpm is returned unchanged.
        double ecpm = getAdEcpm();
        if (ecpm == 0) {
            ecpm = getAdEcpmReveal();
        }
        return ecpm;
    }

    @Override
    public String toString() {
        // Builds the text by joining a decoded label before each getter value, with one more
        // decoded string at the end. A null field is printed as "null" and never throws. The
        // inherited fields are not part of this text, and any field added to the class has to be
        // added here by hand.
        return StringDecoder.decode("") + getStgType()
                + StringDecoder.decode("") + getStgId()
                + StringDecoder.decode("") + getStgName()
                + StringDecoder.decode("") + getCrowdId()
                + StringDecoder.decode("") + getAdModule()
                + StringDecoder.decode("") + getAdModuleName()
                + StringDecoder.decode("") + getConfigResultCode()
                + StringDecoder.decode("") + getConfigResultMessage()
                + StringDecoder.decode("") + getImpressionType()
                + StringDecoder.decode("") + getStratifyBestWaiting()
                + StringDecoder.decode("") + getFillCount()
                + StringDecoder.decode("") + getUnitRequestNum()
                + StringDecoder.decode("") + getUnitRequestType()
                + StringDecoder.decode("") + getImpressionOrder()
                + StringDecoder.decode("") + getSourceId()
                + StringDecoder.decode("") + getPlacementId()
                + StringDecoder.decode("") + getMediation()
                + StringDecoder.decode("") + getMediationId()
                + StringDecoder.decode("") + getAdType()
                + StringDecoder.decode("") + getAdStyle()
                + StringDecoder.decode("") + getAdStyleName()
                + StringDecoder.decode("") + getAdMode()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getWeight()
                + StringDecoder.decode("") + getAdEcpm()
                + StringDecoder.decode("") + getAdEcpmReveal()
                + StringDecoder.decode("") + getAdvertiser()
                + StringDecoder.decode("") + getAdTitle()
                + StringDecoder.decode("") + getAdDesc()
                + StringDecoder.decode("") + getAdIcon()
                + StringDecoder.decode("") + getAdImage()
                + StringDecoder.decode("") + getStartRequestTime()
                + StringDecoder.decode("") + getFinishRequestTime()
                + StringDecoder.decode("") + getStartShowTime()
                + StringDecoder.decode("") + getCachePlacementId()
                + StringDecoder.decode("") + getCacheSourceId()
                + StringDecoder.decode("") + getCachePlacementEcpm()
                + StringDecoder.decode("") + getCachePlacementPriority()
                + StringDecoder.decode("") + getCurrentPlacementId()
                + StringDecoder.decode("") + getCurrentSourceId()
                + StringDecoder.decode("") + getCurrentPlacementEcpm()
                + StringDecoder.decode("") + getCurrentPlacementPriority()
                + StringDecoder.decode("") + getPromotionPrdEcpm()
                + StringDecoder.decode("") + getAdpoolAdposId()
                + StringDecoder.decode("") + getAdSdkVersionName()
                + StringDecoder.decode("") + getAdSdkVersionCode()
                + StringDecoder.decode("") + getTodayImpTimes()
                + StringDecoder.decode("") + getTotalImpTimes()
                + StringDecoder.decode("") + getAderIds()
                + StringDecoder.decode("") + getAdFromId()
                + StringDecoder.decode("") + getAdAppName()
                + StringDecoder.decode("") + getAdAppDeveloperName()
                + StringDecoder.decode("") + getAdAppPackageName()
                + StringDecoder.decode("") + getAdReflectionAbnormalClassName()
                + StringDecoder.decode("") + getCacheTake()
                + StringDecoder.decode("") + getAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + getWinAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + getShowLimit()
                + StringDecoder.decode("") + getEcpmLimit()
                + StringDecoder.decode("") + getProjectId()
                + StringDecoder.decode("") + isSubPackage()
                + StringDecoder.decode("") + isSourceRequestUpload()
                + StringDecoder.decode("") + getCsjRequestId()
                + StringDecoder.decode("") + getPlacementRequestId()
                + StringDecoder.decode("") + isInstall()
                + StringDecoder.decode("") + getEventDataJsonObject()
                + StringDecoder.decode("") + getFillType()
                + StringDecoder.decode("") + getFillAdpos()
                + StringDecoder.decode("") + getSourceSessionId()
                + StringDecoder.decode("") + getLimitType()
                + StringDecoder.decode("") + getLimitStg()
                + StringDecoder.decode("") + getLimitPlatform()
                + StringDecoder.decode("") + getLimitAdId()
                + StringDecoder.decode("") + isUseLocalStg()
                + StringDecoder.decode("") + isOpenShare()
                + StringDecoder.decode("");
    }
}
