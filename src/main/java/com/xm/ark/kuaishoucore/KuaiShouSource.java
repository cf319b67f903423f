/*
 * Registers the KsAdSDK as an ad source. It reports a fixed decoded source type, disables caching
 * for every position type and treats position types 1 and 2 as video. init resolves an app id,
 * builds an SdkConfig from the scene params, starts the SDK and only then marks the source
 * initialised. personalEnable forwards the personalised-recommendation switch to both the base
 * class and the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.List;

public class KuaiShouSource extends AdSource {
    @Override
    public String getSourceType() {
        return com.obraren.step_obraren.StringDecoder.decode("");
    }

    @Override
    public boolean canCache(int adPositionType) {
        // Always false, so ads of this source are never cached, whatever the position type.
        return false;
    }

    @Override
    public boolean isVideoAd(int positionType) {
        // Only types 1 and 2 count as video; for example, type 3 returns false.
        return positionType == 1
                || positionType == 2;
    }

    /**
     * 初始化 快手
     */
    @Override
    public void init(Context context, SceneAdParams paramsBuilder) {

        String sourceType = com.obraren.step_obraren.StringDecoder.decode("");
        String appId = paramsBuilder.getKuaiShouAppId();
        String appKey = paramsBuilder.getkuaiShouAppKey();
        String appWebKey = paramsBuilder.getkuaiShouAppWebKey();
        // If the params carry no app id, the first key registered for this source type is used
        // instead; a null or empty key list leaves appId empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> pids = paramsBuilder.getKeysByAdSource(sourceType);
            if (pids != null && pids.size() > 0) {
                appId = pids.get(0);
            }
        }
        // Without an app id the SDK is not started and initSucceed is never reached.
        if (TextUtils.isEmpty(appId)) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }

        //初始化配置
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .appName(paramsBuilder.getAppName()) // 应用名称 appName
                .showNotification(true) // 是否在通知栏显示下载任务
                .debug(paramsBuilder.isDebug()) // 是否在 logcat 显示日志
                .appKey(appKey == null ? "" : appKey)
                .appWebKey(appWebKey == null ? "" : appWebKey)
                .build();
        //初始化SDK
        KsAdSDK.init(context, config);

        // Runs only after KsAdSDK.init returns, so an exception from init skips it.
        initSucceed();
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class gets the flag first and the SDK second, so both hold the same setting.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
    }
}
