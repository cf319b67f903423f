/*
 * Implements IModuleSceneAdService so other modules can read SDK settings, device identifiers and
 * global config, and can send statistics events. Almost every method forwards to static state in
 * AdSdkFacade, its scene params or MdidInfo, to AdConfigCache's global config, or to
 * AdStatisticsReporter2. The class holds no fields of its own, so each answer reflects those
 * sources at the moment of the call.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorTrackBean;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.deviceActivate.AppLaunchManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.AdStatisticsReporter2;
import unnamed.DeviceIdManager;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public boolean isDebug() {
        return AdSdkFacade.isDebug();
    }

    @Override
    public String getSDKVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getSDKVersionCode() {
        return 22836;
    }

    @Override
    public boolean isTest() {
        return AdSdkFacade.isNetAvailable();
    }

    @Override
    public String getAk() {
        // getAk and getSk return null while no scene params are set instead of calling into them.
        return AdSdkFacade.getSceneParams() != null ? AdSdkFacade.getSceneParams().getMustangAppKey() : null;
    }

    @Override
    public String getSk() {
        return AdSdkFacade.getSceneParams() != null ? AdSdkFacade.getSceneParams().getMustangSecurityKey() : null;
    }

    @Override
    public String getPolicyPageUrl() {
        // This getter and the others down to getThirdPartyStatisticsClass call getSceneParams()
        // without a null check, so the scene params must be set first; isSceneAdParamEmpty reports
        // whether they are.
        return AdSdkFacade.getSceneParams().getPolicyPageUrl();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdSdkFacade.getSceneParams().getAgreementPageUrl();
    }

    @Override
    public String getCurChannel() {
        return AdSdkFacade.getChannel();
    }

    @Override
    public int getAppPversionCode() {
        return AdSdkFacade.getSceneParams().getAppPversionCode();
    }

    @Override
    public boolean isUseLocalAndroid() {
        return AdSdkFacade.getSceneParams().isUseLocalAndroid();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass(){
        return AdSdkFacade.getSceneParams().getThirdPartyStatisticsClass();
    }

    @Override
    public boolean isSceneAdParamEmpty(){
        return AdSdkFacade.getSceneParams() == null;
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdSdkFacade.isReinitPending();
    }

    @Override
    public String getActivityChannel() {
        return AdSdkFacade.getActivityChannel();
    }

    @Override
    public String getPrdId() {
        return AdSdkFacade.getPrdid();
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return AdSdkFacade.getWxLoginCallback();
    }

    @Override
    public String getDeviceId(){ return AdSdkFacade.getDeviceId(AdSdkFacade.getApplication()); }

    @Override
    public String getShumeiDeviceId(){
        // Comes from the DeviceIdManager singleton, not from AdSdkFacade like the other
        // identifiers.
        return DeviceIdManager.getInstance().getDeviceId();
    }

    /**
     * getCdId, getOaId and getMidInfoDeviceId each read one field of AdSdkFacade.getMdidInfo(),
     * which must be non-null when they are called.
     */
    @Override
    public String getCdId(){ return AdSdkFacade.getMdidInfo().getCdid(); }

    @Override
    public String getOaId(){
        return AdSdkFacade.getMdidInfo().getOaid();
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdSdkFacade.getMdidInfo().getDeviceid();
    }

    @Override
    public String getStartFrom() {
        return AdSdkFacade.getExtraParam();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return AdSdkFacade.isOaidReady();
    }

    @Override
    public void trackEvent(String event, JSONObject ext) {
        AdStatisticsReporter2.sendEvent(event, ext);
    }

    @Override
    public void trackError(JSONObject ext) {
        // ext must be non-null. optString yields an empty string for a missing key, so an ext
        // without code or message still produces a report with empty fields. The tag is fixed, so
        // every error sent this way shares one tag.
        ErrorTrackBean errorTrackBean = new ErrorTrackBean();
        errorTrackBean.tag = StringDecoder.decode("");
        String code = ext.optString(StringDecoder.decode(""));
        String message = ext.optString(StringDecoder.decode(""));
        errorTrackBean.code = code;
        errorTrackBean.message = message;
        AdStatisticsReporter2.reportBeanJson(errorTrackBean);
    }

    @Override
    public int getNetMode() {
        return AdSdkFacade.getNetMode();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        // Returns null until a global config is cached; after that the list field is returned
        // as-is and may itself be null.
        if (globalConfig == null) {
            StringDecoder.decode("");
            return null;
        }
        List<String> filterUploadEventList = globalConfig.filterUploadEventList;
        String message = StringDecoder.decode("") + toListString(filterUploadEventList);
        return filterUploadEventList;
    }

    /**
     * Writes a prefix, then each element followed by a separator, then a suffix. For [a, b] that
     * gives prefix, a, sep, b, sep, suffix, so the last element also gets a separator. A null or
     * empty list yields only the prefix and suffix.
     */
    private String toListString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                sb.append(StringDecoder.decode(""));
            }
        }
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig == null) {
            StringDecoder.decode("");
            return false;
        }

        String flagText = StringDecoder.decode(globalConfig.onlySpecialGroupUploadStatistics == 1 ? "" : "");
        String str = StringDecoder.decode("")
                + flagText;
        // Only the value 1 counts as enabled; 0, 2 or any other number gives false, as does a
        // missing global config.
        return globalConfig.onlySpecialGroupUploadStatistics == 1;
    }

    @Override
    public boolean isDisableAndroidId() {
        return AppLaunchManager.getInstance().isDisableAndroidId();
    }

    @Override
    public void launch(Context context, String from) {
        LaunchHelper.handleLaunch(context, from);
    }

    @Override
    public JSONObject getRequestHeader() {
        // Same signature as RequestHeaderProvider.getRequestHeader; the JSON comes from
        // AdSdkFacade.buildRequestHeader.
        return AdSdkFacade.buildRequestHeader();
    }
}
