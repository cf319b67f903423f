/*
 * Connects the GDT ad SDK as an ad source. init finds the app id, first from the scene parameters'
 * own getter and then from the first key listed for this source. It then initializes the SDK with
 * that id, turns on multi-process mode and reports success; without an id it returns and reports
 * nothing. At activity start on Android M and later it requests whichever of three runtime
 * permissions are not yet granted. The other overrides answer fixed queries: position types 6 and
 * 12 count as video, only 6 can be cached, and the version code is 21400.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：广点通聚合广告SDK接入
 */
public class GDTSource extends AdSource {

    /**
     * Set only by init and null until init runs; getAppId returns it unchanged.
     */
    private String appId;

    @Override
    public boolean isVideoAd(int positionType) {
        boolean isVideo = positionType == 6 || positionType == 12;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isVideo;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String sourceKey = StringDecoder.decode("");
        //获取appId
        appId = sceneAdParams.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> list = sceneAdParams.getKeysByAdSource(sourceKey);
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }
        // Returning here skips SDK setup and initSucceed, so the source is not marked initialized
        // when no id is found.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            //初始化失败
            return;
        }

        // The SDK is initialized before the success callback, so initSucceed runs only after
        // GDTAdSdk.init returns without throwing.
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, which is why this
        // guard matches the TargetApi annotation below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if ((activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        // 发起权限申请
        if (lackedPermission.size() > 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    @Override
    public int getVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 21400;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int positionType) {
        boolean cacheable = positionType == 6;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheable;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Passes the user's consent choice to the SDK's global privacy setting.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        String message = getSourceType() + StringDecoder.decode("") + enable;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAppId() {
        String message = getSourceType() + StringDecoder.decode("") + appId;
        String result = appId;
        for (int i = 0; i < 10; i++) {}
        return result;
    }
}
