/*
 * Bag of SDK start-up settings filled only through the nested Builder and read through plain
 * getters. SceneAdParams.builder() gives each caller a fresh instance whose fields the builder
 * methods write directly, and build() hands back that same instance, not a copy. Apart from
 * setActivityChannel nothing on the built object changes a field, but a Builder kept around can
 * still write into the object it already returned. Strings and references default to null,
 * booleans to false, appPversionCode to 0 and netMode to NET_MODE_ONLINE, and per-source key lists
 * live in a map the builder fills with copies.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AidListener;

/**
 * SDK 初始化参数：产品 id、渠道、环境、各广告平台的 app id 与 key、协议页等，由 {@link Builder} 构造
 */
public class SceneAdParams {

    /** 测试环境 */
    public static final int NET_MODE_TEST = 0;
    /** 正式环境 */
    public static final int NET_MODE_ONLINE = 1;

    /**
     * Null until prdid() runs on the builder; no field is required, so build() succeeds with every
     * field unset.
     */
    private String prdid;
    private String channel;
    /**
     * The only field with a public setter on the built object, so its value can differ from what
     * the builder set if setActivityChannel runs later.
     */
    private String activityChannel;
    /**
     * A builder that never calls netMode() yields NET_MODE_ONLINE, the value 1; any other int
     * passed in is stored as given.
     */
    private int netMode = NET_MODE_ONLINE;
    private boolean debug;
    private String appName;
    private String companyName;
    /**
     * Zero when never set, since a primitive int has no other default.
     */
    private int appPversionCode;
    private String rewardUnit;
    /**
     * Two separate strings that nothing checks for being set together, so one can be null while
     * the other is not.
     */
    private String wxAppId;
    private String wxSecret;
    /**
     * From here to shuMengAppKey, one String per third-party platform, each with a same-named
     * builder method and getter; all are null until set, and no id is checked against its key, so
     * half a pair can be configured.
     */
    private String mustangAppId;
    private String mustangAppKey;
    private String mustangSecurityKey;
    private String csjAppId;
    private String csjMediationAppId;
    private String gdtAppId;
    private String baiduAppId;
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String oneWayAppId;
    private String tuiaAppKey;
    private String tongWanAppKey;
    private String plbAppKey;
    private String hongYiAppId;
    private String inmobiAppId;
    private String iqiyiAppId;
    private String kleinAppId;
    private String bingomobiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String oppoAppId;
    private String vivoAppId;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String adTalkAppKey;
    private String umAppKey;
    private String umAppSecret;
    private String shuMengAppKey;
    /**
     * Store-specific channel strings kept apart from channel and activityChannel and read back
     * unchanged.
     */
    private String xiaomiChannel;
    private String yingyongbaoChannel;
    /**
     * Policy and agreement page URL strings plus a category string, stored as passed with no URL
     * parsing.
     */
    private String policyPageUrl;
    private String agreementPageUrl;
    private String privacyCategory;
    /**
     * Feature switches that all start false, so each stays off unless its builder method is called
     * with true.
     */
    private boolean useLocalAndroid;
    private boolean supportGroupPackages;
    private boolean canWriteLogFile;
    private boolean enableAdClickStatisticsInstall;
    private boolean enableInnerAttribution;
    private boolean enableLocationAttribution;
    private boolean forceNatureUser;
    private boolean enableAidRiskManagement;
    /**
     * Both lists are kept by reference, not copied, and stay null when unset; a caller that edits
     * its list later changes what the getters return.
     */
    private List<String> forbiddenOaidChannels;
    private List<String> privacyDelayCallbackChannels;
    /**
     * Class tokens rather than instances, so the reader decides when and whether to instantiate.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private Class<? extends Activity> mainActivityClass;
    private Class<?> beforeLogoutHint;
    /**
     * Hooks supplied by the host app; each is stored as passed and returned by its getter, or null
     * when the builder never set it.
     */
    private ParamEncoder extraRewardParamCreator;
    private ValueSupplier<?> currentStepHandle;
    private ResultCallback<Boolean> auditModeHandler;
    private AidListener aidListener;
    private CustomAttributionController customAttributionController;
    private ShuMengInitListener shumengInitListener;
    /**
     * Final and created with the object, so getKeysByAdSource never sees a null map; only
     * Builder.keysByAdSource writes to it.
     */
    private final Map<String, List<String>> keysByAdSource = new HashMap<>();

    /**
     * Private so instances come only from Builder's field initializer.
     */
    private SceneAdParams() {
    }

    /**
     * Each call starts a new Builder around a new empty params object, so two builders never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null when the builder never set it.
     */
    public String getPrdid() {
        return prdid;
    }

    public String getChannel() {
        return channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Returns NET_MODE_TEST (0), NET_MODE_ONLINE (1) or any other int the builder was given, since
     * nothing limits the value.
     */
    public int getNetMode() {
        return netMode;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppName() {
        return appName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getkuaiShouAppKey() {
        return kuaiShouAppKey;
    }

    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public String getShuMengAppKey() {
        return shuMengAppKey;
    }

    public String getXiaomiChannel() {
        return xiaomiChannel;
    }

    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    /**
     * May return null when the builder never set the list, so callers must check before iterating,
     * unlike getKeysByAdSource, which falls back to an empty list.
     */
    public List<String> getForbiddenOaidChannels() {
        return forbiddenOaidChannels;
    }

    /**
     * Same null rule as getForbiddenOaidChannels.
     */
    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    /**
     * Null when not configured; the Class is returned, not an instance.
     */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<?> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    /**
     * This and the getters below return the hook objects as stored; each is null unless its
     * builder method ran.
     */
    public ParamEncoder getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public ValueSupplier<?> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public AidListener getAidListener() {
        return aidListener;
    }

    public CustomAttributionController getCustomAttributionController() {
        return customAttributionController;
    }

    public ShuMengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    /**
     * Overwrites the value from Builder.activityChannel after build; because build() returned the
     * shared instance, every holder of this object sees the change.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * 某个广告平台配置的 key（app id 等），没有配置时为空列表
     */
    public List<String> getKeysByAdSource(String adSource) {
        // A HashMap lookup, so null is a legal adSource and finds a list only if one was stored
        // under null.
        List<String> keys = keysByAdSource.get(adSource);
        // A missing source yields Collections.emptyList(), which throws
        // UnsupportedOperationException on add, while a found list is the builder's ArrayList copy
        // and can be changed; after keysByAdSource("a", [k1]), a call for "b" returns [] and for
        // "a" returns [k1].
        return keys != null ? keys : Collections.emptyList();
    }

    /**
     * 接入方自己的归因处理
     */
    public interface CustomAttributionController {
        /**
         * Both arguments are typed as Object, so implementations must cast them to whatever the
         * caller passes.
         */
        void handleAttribution(Object activateBean, Object callback);
    }

    /**
     * 数盟初始化完成回调
     */
    public interface ShuMengInitListener {
        void onInit(boolean hasValidCdid, String cdid);
    }

    /**
     * Writes straight into one SceneAdParams; every method returns this so calls chain, and
     * calling the same method twice keeps the last value.
     */
    public static class Builder {
        /**
         * Created once per Builder and never replaced, so build() always returns this same object.
         */
        private final SceneAdParams params = new SceneAdParams();

        public Builder prdid(String prdid) {
            params.prdid = prdid;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder activityChannel(String activityChannel) {
            params.activityChannel = activityChannel;
            return this;
        }

        /**
         * No range check: 5 is stored as 5, and only the two constants carry a documented meaning.
         */
        public Builder netMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder companyName(String companyName) {
            params.companyName = companyName;
            return this;
        }

        public Builder appPversionCode(int appPversionCode) {
            params.appPversionCode = appPversionCode;
            return this;
        }

        public Builder rewardUnit(String rewardUnit) {
            params.rewardUnit = rewardUnit;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder wxSecret(String wxSecret) {
            params.wxSecret = wxSecret;
            return this;
        }

        public Builder mustangAppId(String mustangAppId) {
            params.mustangAppId = mustangAppId;
            return this;
        }

        public Builder mustangAppKey(String mustangAppKey) {
            params.mustangAppKey = mustangAppKey;
            return this;
        }

        public Builder mustangSecurityKey(String mustangSecurityKey) {
            params.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            params.csjAppId = csjAppId;
            return this;
        }

        public Builder csjMediationAppId(String csjMediationAppId) {
            params.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            params.gdtAppId = gdtAppId;
            return this;
        }

        public Builder baiduAppId(String baiduAppId) {
            params.baiduAppId = baiduAppId;
            return this;
        }

        public Builder kuaiShouAppId(String kuaiShouAppId) {
            params.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder kuaiShouAppKey(String kuaiShouAppKey) {
            params.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            params.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder sigmobAppId(String sigmobAppId) {
            params.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder sigmobAppKey(String sigmobAppKey) {
            params.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder mobvistaAppId(String mobvistaAppId) {
            params.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder mobvistaAppKey(String mobvistaAppKey) {
            params.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder oneWayAppId(String oneWayAppId) {
            params.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder tuiaAppKey(String tuiaAppKey) {
            params.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder tongWanAppKey(String tongWanAppKey) {
            params.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder plbAppKey(String plbAppKey) {
            params.plbAppKey = plbAppKey;
            return this;
        }

        public Builder hongYiAppId(String hongYiAppId) {
            params.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder inmobiAppId(String inmobiAppId) {
            params.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder iqiyiAppId(String iqiyiAppId) {
            params.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public Builder kleinAppId(String kleinAppId) {
            params.kleinAppId = kleinAppId;
            return this;
        }

        public Builder bingomobiAppId(String bingomobiAppId) {
            params.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder mercuryMediaId(String mercuryMediaId) {
            params.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder mercuryMediaKey(String mercuryMediaKey) {
            params.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder mobTechAppKey(String mobTechAppKey) {
            params.mobTechAppKey = mobTechAppKey;
            return this;
        }

        public Builder mobTechAppSecret(String mobTechAppSecret) {
            params.mobTechAppSecret = mobTechAppSecret;
            return this;
        }

        public Builder oppoAppId(String oppoAppId) {
            params.oppoAppId = oppoAppId;
            return this;
        }

        public Builder vivoAppId(String vivoAppId) {
            params.vivoAppId = vivoAppId;
            return this;
        }

        public Builder vloveplayerAppId(String vloveplayerAppId) {
            params.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder vloveplayerApiKey(String vloveplayerApiKey) {
            params.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder wangMaiAppKey(String wangMaiAppKey) {
            params.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder wangMaiApptoken(String wangMaiApptoken) {
            params.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        public Builder adTalkAppKey(String adTalkAppKey) {
            params.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder umAppKey(String umAppKey) {
            params.umAppKey = umAppKey;
            return this;
        }

        public Builder umAppSecret(String umAppSecret) {
            params.umAppSecret = umAppSecret;
            return this;
        }

        public Builder shuMengAppKey(String shuMengAppKey) {
            params.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder xiaomiChannel(String xiaomiChannel) {
            params.xiaomiChannel = xiaomiChannel;
            return this;
        }

        public Builder yingyongbaoChannel(String yingyongbaoChannel) {
            params.yingyongbaoChannel = yingyongbaoChannel;
            return this;
        }

        public Builder policyPageUrl(String policyPageUrl) {
            params.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder agreementPageUrl(String agreementPageUrl) {
            params.agreementPageUrl = agreementPageUrl;
            return this;
        }

        public Builder privacyCategory(String privacyCategory) {
            params.privacyCategory = privacyCategory;
            return this;
        }

        public Builder useLocalAndroid(boolean useLocalAndroid) {
            params.useLocalAndroid = useLocalAndroid;
            return this;
        }

        public Builder supportGroupPackages(boolean supportGroupPackages) {
            params.supportGroupPackages = supportGroupPackages;
            return this;
        }

        public Builder canWriteLogFile(boolean canWriteLogFile) {
            params.canWriteLogFile = canWriteLogFile;
            return this;
        }

        public Builder enableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            params.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        public Builder enableInnerAttribution(boolean enableInnerAttribution) {
            params.enableInnerAttribution = enableInnerAttribution;
            return this;
        }

        public Builder enableLocationAttribution(boolean enableLocationAttribution) {
            params.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        public Builder forceNatureUser(boolean forceNatureUser) {
            params.forceNatureUser = forceNatureUser;
            return this;
        }

        public Builder enableAidRiskManagement(boolean enableAidRiskManagement) {
            params.enableAidRiskManagement = enableAidRiskManagement;
            return this;
        }

        /**
         * Keeps the caller's list itself; keysByAdSource, by contrast, copies.
         */
        public Builder forbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            params.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        public Builder privacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            params.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        /**
         * The bound lets only IThirdPartyStatistics implementations compile here; the class is
         * kept, not instantiated.
         */
        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            params.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        /**
         * Bound to Activity subclasses and stored as a Class token.
         */
        public Builder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            params.mainActivityClass = mainActivityClass;
            return this;
        }

        /**
         * Accepts any Class, unlike the two methods above, so no type bound limits what is stored.
         */
        public Builder beforeLogoutHint(Class<?> beforeLogoutHint) {
            params.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder extraRewardParamCreator(ParamEncoder extraRewardParamCreator) {
            params.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        /**
         * The wildcard carries through to getCurrentStepHandle, so readers get values of unknown
         * type and must cast.
         */
        public Builder currentStepHandle(ValueSupplier<?> currentStepHandle) {
            params.currentStepHandle = currentStepHandle;
            return this;
        }

        /**
         * Typed to receive a Boolean result; stored as given and returned by getAuditModeHandler.
         */
        public Builder auditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            params.auditModeHandler = auditModeHandler;
            return this;
        }

        public Builder aidListener(AidListener aidListener) {
            params.aidListener = aidListener;
            return this;
        }

        public Builder customAttributionController(CustomAttributionController customAttributionController) {
            params.customAttributionController = customAttributionController;
            return this;
        }

        public Builder shumengInitListener(ShuMengInitListener shumengInitListener) {
            params.shumengInitListener = shumengInitListener;
            return this;
        }

        /**
         * Copies keys into a new ArrayList, so later edits to the caller's list do not show up; a
         * second call with the same adSource replaces the earlier list, and a null keys list makes
         * the ArrayList constructor throw NullPointerException. After keysByAdSource("x", [a])
         * then keysByAdSource("x", [b]), getKeysByAdSource("x") returns [b].
         */
        public Builder keysByAdSource(String adSource, List<String> keys) {
            params.keysByAdSource.put(adSource, new ArrayList<>(keys));
            return this;
        }

        /**
         * Returns the same instance every time, not a snapshot, so builder calls made after
         * build() still change the object already handed out, and two build() calls give two
         * references to one object.
         */
        public SceneAdParams build() {
            return params;
        }
    }
}
